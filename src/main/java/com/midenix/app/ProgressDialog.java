/*
 * An abstract async task that shows its own non-cancelable progress dialog, with an animated
 * XuanView and optional text. The constructor builds a plain Dialog around the inflated layout and
 * hands it to the parent class with setDialog. If no progress text was set before onPreExecute
 * runs, the text view's width is set to 0 so only the animation shows.
 */
package com.midenix.app;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midenix.library.R;
import com.midenix.view.XuanView;

public abstract class ProgressDialog extends AsyncTaskDialog {
	/**
	 * Set by setProgressText and read once in onPreExecute, so text must be set before the task
	 * starts for it to keep its width.
	 */
	private boolean isSettedProgressText = false;

	private Context mContext;
	private LayoutInflater mInflater;
	private View mView;
	private Dialog mDialog;
	XuanView mXuanView;
	private TextView txt_dprogress;

	public ProgressDialog(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mView = mInflater.inflate(R.layout.dialog_progress, null);
		mDialog = new Dialog(mContext, R.style.dialog_progress);
		mDialog.setContentView(mView);
		mDialog.setCancelable(false);
		mDialog.setCanceledOnTouchOutside(false);

		mXuanView = (XuanView) findViewById(R.id.xv_dprogress);
		txt_dprogress = (TextView) findViewById(R.id.txt_dprogress);

		// Cancelling stops the XuanView animation; setOnCancelListener later replaces this
		// listener, and after that cancelling no longer stops the animation.
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				mXuanView.setStopXuan(true);
			}
		});
		setDialog(mDialog);
	}

	/**
	 * Looks ids up in the inflated layout, because this class is a task and not a view or a
	 * dialog.
	 */
	private View findViewById(int id) {
		return mView.findViewById(id);
	}

	@Override
	protected void onPreExecute() {
		if (!isSettedProgressText) {
			ViewGroup.LayoutParams lp = txt_dprogress.getLayoutParams();
			// Nothing in this class restores the width, so text set after this point stays hidden.
			lp.width = 0;
			txt_dprogress.setLayoutParams(lp);
		}
		super.onPreExecute();
	}

	public void setCancelable(boolean cancelable) {
		mDialog.setCancelable(cancelable);
	}

	public void setCanceledOnTouchOutside(boolean cancel) {
		mDialog.setCanceledOnTouchOutside(cancel);
	}

	public void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
		mDialog.setOnCancelListener(onCancelListener);
	}

	public void setProgressText(int resId) {
		setProgressText(mContext.getResources().getString(resId));
	}

	public void setProgressText(CharSequence text) {
		txt_dprogress.setText(text);
		isSettedProgressText = true;
	}
}
