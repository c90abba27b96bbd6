/*
 * Click handler that stops deep boost through ChargeScheduler; the click does not use the stored
 * page.
 */
package telnovo.quicken;

import android.view.View;

import telnovo.ChargeScheduler;

class DisableDeepClickListener implements View.OnClickListener {
	final ChargePage owner;

	DisableDeepClickListener(ChargePage page) {
		this.owner = page;
	}

	@Override
	public void onClick(View v) {
		ChargeScheduler.stopDeepBoost();
	}
}
