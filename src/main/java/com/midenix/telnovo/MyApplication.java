/*
 * Caches the installed version code in a static field when the application is created, so other
 * code can read it without a package lookup.
 */
package com.midenix.telnovo;

import android.app.Application;
import android.content.pm.PackageManager;

public class MyApplication extends Application {
	/** 已安装的版本号 */
	public static int versionCode;

	@Override
	public void onCreate() {
		super.onCreate();
		try {
			// If the lookup fails, the exception is swallowed and versionCode keeps its default of
			// 0.
			versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {}
	}
}
