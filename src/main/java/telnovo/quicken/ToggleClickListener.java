/*
 * Click handler that stops one-key boost through ChargeScheduler; the click does not use the
 * stored page.
 */
package telnovo.quicken;

import android.view.View;

import telnovo.ChargeScheduler;

class ToggleClickListener implements View.OnClickListener {
	final ChargePage owner;

	ToggleClickListener(ChargePage page) {
		this.owner = page;
	}

	@Override
	public void onClick(View v) {
		ChargeScheduler.stopOneKeyBoost();
	}

}
