// Stand-in for the ad SDK's SpotManager, which no registry serves: it shows no ad, and every show
// is reported to the listener as failed.
package net.youmi.android.spot;

import android.content.Context;
import android.util.Log;

public class SpotManager {
	public static final int ANIM_ADVANCE = 2;
	private static SpotManager instance;

	public static SpotManager getInstance(Context context) {
		if (instance == null)
			instance = new SpotManager();
		return instance;
	}

	public void loadSpotAds() {
		Log.i("SpotManager", "loadSpotAds");
	}

	public void setAnimationType(int type) {
	}

	public void showSpotAds(Context context, SpotDialogListener listener) {
		Log.i("SpotManager", "showSpotAds");
		listener.onShowFailed();
	}

	public void onDestroy() {
	}
}
