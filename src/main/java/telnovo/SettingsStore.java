/*
 * Reads and writes int and boolean values in a named private SharedPreferences file; the
 * one-argument constructor uses group_default.
 */
package telnovo;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用程序设置数据存取类
 */
public class SettingsStore {
	
	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	
	public SettingsStore(Context context) {
		this(context, "group_default");
	}
	
	public SettingsStore(Context context, String name) {
		this.context = context;
		// Stores created with the same name share one preferences file.
		prefs = this.context.getSharedPreferences(name, Context.MODE_PRIVATE);
		// One editor is kept and reused for every put.
		editor = prefs.edit();
	}
	
	public int getInt(String key, int defaultValue) {
		return prefs.getInt(key, defaultValue);
	}
	
	public boolean getBoolean(String key, boolean defaultValue) {
		return prefs.getBoolean(key, defaultValue);
	}
	
	public void putInt(String key, int value) {
		editor.putInt(key, value);
		// commit writes to storage synchronously before returning, so the value is persisted once
		// the put finishes.
		editor.commit();
	}
	
	public void putBoolean(String key, boolean value) {
		editor.putBoolean(key, value);
		editor.commit();
	}
}
