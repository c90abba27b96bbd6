/*
 * Click handler that writes false to the "qianghongbao" setting. QuickenResultCallback reads that
 * setting, defaulting to true, to decide whether to show its tip dialog after a one-key start.
 */
package telnovo.quicken;

import android.view.View;

import telnovo.SettingsStore;

class DisableHongbaoTipListener implements View.OnClickListener {

	final QuickenResultCallback callback;
	private final SettingsStore prefs;
	
	DisableHongbaoTipListener(QuickenResultCallback callback, SettingsStore settings) {
		this.callback = callback;
		this.prefs = settings;
	}

	@Override
	public void onClick(View v) {
		prefs.putBoolean("qianghongbao", false);
	}

	
}
