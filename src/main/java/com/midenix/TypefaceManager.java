/*
 * Caches typefaces created from assets under fonts/, keyed by the given path, so a font that loads
 * is read only once.
 */
package com.midenix;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceManager {
	private static Map<String, Typeface> typefaceMap = new HashMap<String, Typeface>();
	
	public static Typeface getTypeface(Context context, String fontPath){
		Typeface typeface = null;
		// Any failure is swallowed: null is returned and nothing is cached, so later calls retry.
		try {
			typeface = typefaceMap.get(fontPath);
			if(typeface == null){
				typeface = Typeface.createFromAsset(context.getAssets(), "fonts/"+fontPath);
				typefaceMap.put(fontPath, typeface);
			}
				
		} catch (Exception e) {}
		return typeface;
	}
}
