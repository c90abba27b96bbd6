/*
 * Positions the menu's loader each time the menu dialog is shown, near the right edge of the
 * screen and just below the menu button.
 */
package telnovo.quicken;

import android.content.Context;
import android.content.DialogInterface;
import android.view.WindowManager;

import com.midenix.app.MenuDialog;

class MenuShowListener implements DialogInterface.OnShowListener {
	final ChargePage owner;
	private final MenuDialog menu;

	MenuShowListener(ChargePage page, MenuDialog dialog) {
		this.owner = page;
		this.menu = dialog;
	}

	@Override
	public void onShow(DialogInterface dialog) {
		int buttonHeight = owner.menuButton.getLayoutParams().height;
		int loaderWidth = menu.getLoaderWidth();

		@SuppressWarnings("deprecation")
		int screenWidth = ((WindowManager) owner.context.getSystemService(
				Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();

		// Keeps 20 px between the loader and the right edge. For a 1080 px screen and a 400 px
		// loader, x = 1080 - 400 - 20 = 660.
		menu.setLoaderX(screenWidth - loaderWidth - 20);
		// The loader sits 10 below the button height, so a height of 96 gives y = 106.
		menu.setLoaderY(buttonHeight + 10);
	}
}
