/*
 * Animation listener that waits for the animation to end, then applies the stored color to the
 * owning page's title background and footer text. Start and repeat do nothing.
 */
package telnovo.quicken;

import android.view.animation.Animation;

class ColorFadeListener implements Animation.AnimationListener {
	final ChargePage owner;
	private final int color;

	ColorFadeListener(ChargePage page, int color) {
		this.owner = page;
		this.color = color;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		owner.titleText.setBackgroundColor(color);
		owner.footerText.setTextColor(color);
	}
}
