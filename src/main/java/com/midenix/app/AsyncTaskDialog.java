/*
 * Binds an optional dialog to an AsyncTask: the dialog shows before the background work starts and
 * is cancelled when the task finishes or is cancelled.
 */
package com.midenix.app;

import android.app.Dialog;
import android.os.AsyncTask;

public abstract class AsyncTaskDialog<Params, Progress, Result> extends AsyncTask<Params, Progress, Result>{
	private Dialog mDialog;
	@Override
	protected void onCancelled() {
		super.onCancelled();
		if(mDialog != null)
			mDialog.cancel();
	}
	
	@Override
	protected void onPostExecute(Result result) {
		super.onPostExecute(result);
		if(mDialog != null)
			mDialog.cancel();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if(mDialog != null)
			mDialog.show();
	}
	
	/**
	 * Set before execute; null means no dialog.
	 */
	public void setDialog(Dialog dialog){
		mDialog = dialog;
	}
}
