/*
 * Static helpers that start system intents. Both set FLAG_ACTIVITY_NEW_TASK so that a non-activity
 * context, such as the application, can call them.
 */
package com.midenix;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class CommonFunctions {
	/**
	 * 回到桌面
	 * @param context 上下文
	 */
	public static void goHome(Context context) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_HOME);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 打开应用市场中本软件的页面
	 * @param context 上下文
	 */
	public static void gotoMarket(Context context) {
		Intent intent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("market://details?id=" + context.getPackageName()));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
