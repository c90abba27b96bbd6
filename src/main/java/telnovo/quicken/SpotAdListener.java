/*
 * Ad dialog listener tied to the page; its show, failure and close callbacks all do nothing.
 */
package telnovo.quicken;

import net.youmi.android.spot.SpotDialogListener;

class SpotAdListener implements SpotDialogListener {
	final ChargePage owner;

	SpotAdListener(ChargePage page) {
		this.owner = page;
	}

	public void onShowSuccess() {
	}

	public void onShowFailed() {
	}

	public void onSpotClosed() {
	}
}
