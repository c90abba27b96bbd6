/*
 * Theme color picker: after the base class handles the chosen color, the owning page flashes its
 * background with that color.
 */
package telnovo.quicken;

import android.content.Context;

import com.midenix.telnovo.CheckThemeDialog;

class ThemeColorDialog extends CheckThemeDialog {

	final ChargePage owner;

	ThemeColorDialog(ChargePage page, Context context) {
		super(context);
		this.owner = page;
	}

	@Override
	protected void onCheckColor(int themeColor) {
		super.onCheckColor(themeColor);
		owner.flashBackground(themeColor);
	}
}
