/*
 * Shows a menu dialog vertically aligned with the view that opened it. A long press on a
 * registered view, or show(View), records that view. When the dialog shows, an internal listener
 * sets the panel's Y from the view's window position and then calls the caller's listener.
 */
package com.midenix.app;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;

/**
 * 仿上下文菜单
 */
@SuppressLint("NewApi")
public class ContextMenu extends MenuDialog {

	OnShowListener mOnShowListener;
	View checkRegisterView;

	public ContextMenu(Context context) {
		super(context);
		setLoaderGravity(Gravity.CENTER);
		super.setMenuWidth(300);
		super.setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface arg0) {
				int checkViewH = 0, checkViewY = 0;
				if (checkRegisterView != null) {
					checkViewH = checkRegisterView.getHeight();
					int[] location = new int[2];
					checkRegisterView.getLocationInWindow(location);
					checkViewY = location[1];
				}
				int y = checkViewY;
				if (checkViewH > 0) {
					// For a view at window y 500 with height 100, y becomes 460 and the panel is
					// set to 510; with no view it goes to 0.
					y = checkViewY - 40;
				}
				setLoaderY(y + checkViewH / 2);
				if (mOnShowListener != null)
					mOnShowListener.onShow(arg0);
			}
		});
	}

	public void registerForContextMenu(View view) {
		view.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View v) {
				checkRegisterView = v;
				show();
				return true;
			}
		});
	}

	@Override
	public void setOnShowListener(OnShowListener listener) {
		mOnShowListener = listener;
	}

	public void show(View v) {
		checkRegisterView = v;
		super.show();
	}
}
