// Stand-in for the ad SDK's spot-ad callback, which no registry serves.
package net.youmi.android.spot;

public interface SpotDialogListener {
	void onShowSuccess();

	void onShowFailed();

	void onSpotClosed();
}
