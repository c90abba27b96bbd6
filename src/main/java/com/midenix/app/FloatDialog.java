/*
 * Shows a dialog whose frame is sized to the whole display and anchored at the top left, with a
 * floating panel inside that callers fill and place by X, Y or gravity. A tap on the frame outside
 * the panel cancels when both cancel flags allow it, while taps on the panel are consumed. When
 * shown, it records the panel's size, runs the caller's show listener, then lifts the panel if it
 * runs past the frame's bottom.
 */
package com.midenix.app;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.midenix.library.R;

/**
 * 浮动对话框
 */
@SuppressLint("NewApi")
public class FloatDialog extends Dialog {

	private Context mContext;
	private LayoutInflater mInflater;
	View baseView;
	ViewGroup mLoader;
	int loaderHeight, loaderWidth;
	/**
	 * Copies of the platform flags, kept because the outside tap is handled by the frame's own
	 * click listener, which reads them.
	 */
	boolean isCancelable = true, isCanceledOnTouchOutside = true;
	OnShowListener mOnShowListener;

	public FloatDialog(Context context) {
		super(context, R.style.dialog_float);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		loadLayout();
		loadEvent();
	}

	private void loadEvent() {
		baseView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (isCancelable && isCanceledOnTouchOutside)
					cancel();
			}
		});

		// The empty listener makes the panel clickable, so its taps stop there instead of reaching
		// the frame and cancelling.
		mLoader.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		super.setOnShowListener(new OnShowListener() {

			@Override
			public void onShow(DialogInterface dialog) {
				// Sizes are known only once the panel is laid out; until the first show the
				// getters return 0.
				loaderWidth = mLoader.getWidth();
				loaderHeight = mLoader.getHeight();
				// The caller's listener runs before the overflow check, so a position it sets is
				// the one that gets corrected.
				if (mOnShowListener != null)
					mOnShowListener.onShow(dialog);
				int maxY = baseView.getHeight();
				float top = mLoader.getY();
				int bottom = loaderHeight + (int) top;
				// If the loader's bottom passes the frame's, it moves up by the overflow plus 100.
				// For maxY 1000, top 900 and height 200, the excess is 100 and the new top is 700.
				if (bottom > maxY) {
					int excess = bottom - maxY;
					top = mLoader.getY() - excess - 100;
					mLoader.setY(top);
				}
			}
		});

	}

	private void loadLayout() {
		baseView = mInflater.inflate(R.layout.dialog_float, null);
		mLoader = (ViewGroup) baseView.findViewById(R.id.lin_dfloat_loader);
		super.setContentView(baseView);

		Window window = getWindow();

		// 定位
		WindowManager.LayoutParams params = window.getAttributes();
		params.gravity = (Gravity.LEFT | Gravity.TOP);
		window.setAttributes(params);
		Display d = (window.getWindowManager()).getDefaultDisplay();
		int width = d.getWidth();
		int height = d.getHeight();
		// Non-null only because setContentView above added the frame to the window; the inflated
		// view had no parent params.
		ViewGroup.LayoutParams layoutParams = baseView.getLayoutParams();
		layoutParams.width = width;
		layoutParams.height = height;
		baseView.setLayoutParams(layoutParams);

	}

	/**
	 * 获取浮动层高度
	 * 
	 * @return 浮动层高度
	 */
	public int getLoaderHeight() {
		return loaderHeight;
	}

	/**
	 * 获取浮动层宽度
	 * 
	 * @return 浮动层宽度
	 */
	public int getLoaderWidth() {
		return loaderWidth;
	}

	@Override
	public void setCancelable(boolean isCancelable) {
		super.setCancelable(isCancelable);
		this.isCancelable = isCancelable;
	}

	@Override
	public void setCanceledOnTouchOutside(boolean isCanceledOnTouchOutside) {
		super.setCanceledOnTouchOutside(isCanceledOnTouchOutside);
		this.isCanceledOnTouchOutside = isCanceledOnTouchOutside;
	}

	public void setContentView(int resId) {
		View content = mInflater.inflate(resId, null);
		setContentView(content);
	}

	public void setContentView(View content) {
		// Adds without clearing, so repeated calls stack views in the panel.
		mLoader.addView(content);
	}

	public void setContentView(View content, ViewGroup.LayoutParams params) {
		setContentView(content);
		content.setLayoutParams(params);
	}

	public void setLoaderGravity(int gravity) {
		// Assumes the panel's parent in the layout is a LinearLayout; any other type would fail
		// this cast.
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mLoader
				.getLayoutParams();
		params.gravity = gravity;
		mLoader.setLayoutParams(params);
	}

	public void setLoaderX(float x) {
		mLoader.setX(x);
	}

	public void setLoaderY(float y) {
		mLoader.setY(y);
	}

	@Override
	public void setOnShowListener(OnShowListener listener) {
		mOnShowListener = listener;
	}

	/**
	 * Titles are ignored here; the platform title is not set either.
	 */
	public void setTitle(int resId) {
	}

	public void setTitle(CharSequence title) {
	}

}
