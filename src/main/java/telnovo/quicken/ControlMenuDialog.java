package telnovo.quicken;

import android.app.Activity;
import android.content.Context;

import com.midenix.CommonFunctions;
import com.midenix.app.MenuDialog;

class ControlMenuDialog extends MenuDialog {

	final ChargePage owner;

	ControlMenuDialog(ChargePage page, Context context) {
		super(context);
		this.owner = page;
	}

	/**
	 * Item 0 shows info, item 1 opens the market and item 2 finishes the host.
	 */
	@Override
	public void onMenuItemSelected(int index) {
		super.onMenuItemSelected(index);
		
		switch (index) {
		case 0:
			owner.showInfo();
			break;
		case 1:
			CommonFunctions.gotoMarket(owner.context);
			break;
		// context is cast to Activity here, so it must be one or this throws ClassCastException.
		case 2:
			((Activity) owner.context).finish();
			break;
		}
	}

}
