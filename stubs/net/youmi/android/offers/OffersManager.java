// Stand-in for the ad SDK's offers wall, which no registry serves: the walls show nothing and
// only log which one was asked for.
package net.youmi.android.offers;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class OffersManager {
	private static OffersManager instance;

	public static OffersManager getInstance(Context context) {
		if (instance == null)
			instance = new OffersManager();
		return instance;
	}

	public void onAppLaunch() {
		Log.i("OffersManager", "onAppLaunch");
	}

	public void showOffersWall() {
		Log.i("OffersManager", "showOffersWall");
	}

	public void showOffersWallDialog(Activity activity) {
		Log.i("OffersManager", "showOffersWallDialog");
	}
}
