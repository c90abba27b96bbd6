/*
 * Shows text in a toast built from an inflated custom layout, and keeps the last shown instance in
 * a static field so each show cancels the one before. showText builds a fresh instance, starts a
 * background timer for the duration, sets the text, then shows it; when the timer ends, the toast
 * is cancelled on the main thread.
 */
package com.midenix.view;

import android.content.Context;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.midenix.library.R;

/**
 * 自定义Toast<br>
 * 目前只支持单一的Toast显示,即当有新的Toast时,会把之前旧的Toast取消
 */
public final class SingleToast {

	public final static String TAG = "MyToast";

	Toast mToast = null;

	private Context mContext;
	private LayoutInflater mInflater;
	private View mLayout;
	private TextView mTextView;

	private static SingleToast preMyToast = null;// 上一次显示的Toast

	public SingleToast(Context context) {
		this.mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mLayout = mInflater.inflate(R.layout.toast_single, null);
		mTextView = (TextView) mLayout.findViewById(R.id.txt_tsingle);
		mToast = new Toast(context);
		iniToast();
	}

	private void cancel() {
		mToast.cancel();
	}

	private void iniToast() {
		mToast.setView(mLayout);
	}

	private void setText(CharSequence s) {
		mTextView.setText(s);
	}

	private void show() {
		if (preMyToast != null)
			preMyToast.cancel();
		preMyToast = this;
		mToast.show();
	}

	/**
	 * Sleeps timeDuration milliseconds on the thread pool, then cancels in onPostExecute, which
	 * runs on the main thread; an interrupted sleep cancels early. For example, showText(context,
	 * s) waits 1200 ms.
	 */
	public void setDuration(final int timeDuration) {
		new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				try {
					Thread.sleep(timeDuration);
				} catch (InterruptedException e) {

				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				mToast.cancel();
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}

	public static void showText(Context context, CharSequence s) {
		showText(context, s, 1200);
	}

	public static void showText(Context context, CharSequence s, int duration) {
		SingleToast toast = new SingleToast(context);
		toast.setDuration(duration);
		toast.setText(s);
		toast.show();
	}
}
