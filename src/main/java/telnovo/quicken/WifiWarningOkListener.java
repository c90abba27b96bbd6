/*
 * Confirm button of the Wi-Fi notice from the feature list. It reaches the page's context through
 * the list listener and opens the offers dialog.
 */
package telnovo.quicken;

import android.view.View;

import telnovo.OffersWall;

class WifiWarningOkListener implements View.OnClickListener {

	final FeatureItemClickListener listener;

	WifiWarningOkListener(FeatureItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		OffersWall.create(listener.owner.context).showOffersDialog();
	}
}
