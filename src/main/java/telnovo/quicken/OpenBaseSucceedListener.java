/*
 * Click handler that sets the "succeedOpenBaseQuicken" setting to false; the click does not use
 * the stored page.
 */
package telnovo.quicken;

import android.view.View;

import telnovo.SettingsStore;

class OpenBaseSucceedListener implements View.OnClickListener {
	final ChargePage owner;
	private final SettingsStore prefs;

	OpenBaseSucceedListener(ChargePage page, SettingsStore settings) {
		this.owner = page;
		this.prefs = settings;
	}

	@Override
	public void onClick(View v) {
		prefs.putBoolean("succeedOpenBaseQuicken", false);
	}
}
