// Stand-in for the ad SDK's AdManager, which no registry serves: init only logs that it was called.
package net.youmi.android;

import android.content.Context;
import android.util.Log;

public class AdManager {
	private static AdManager instance;

	public static AdManager getInstance(Context context) {
		if (instance == null)
			instance = new AdManager();
		return instance;
	}

	public void init(String appId, String appSecret, boolean isTestModel) {
		Log.i("AdManager", "init " + appId);
	}
}
