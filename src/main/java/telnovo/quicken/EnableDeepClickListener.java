/*
 * Click handler that stops charge protection through ChargeScheduler; the click does not use the
 * stored page.
 */
package telnovo.quicken;

import android.view.View;

import telnovo.ChargeScheduler;

class EnableDeepClickListener implements View.OnClickListener {
	final ChargePage owner;

	EnableDeepClickListener(ChargePage page) {
		this.owner = page;
	}

	@Override
	public void onClick(View v) {
		ChargeScheduler.stopChargeProtect();
	}
}
