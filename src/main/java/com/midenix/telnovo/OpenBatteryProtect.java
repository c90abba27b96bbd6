/*
 * Non-cancelable charge-protection dialog with a staged animation. After 6000 ms on a worker
 * thread, handler hides the loading view and calls onOpenSucceed. That swaps in the battery image
 * and flips it about the Y axis in 2-degree steps every 8 ms, up to 180, through changeHandler. At
 * 90 degrees the text becomes a white button that cancels. From 180 the background image is shown
 * and startBgXuan turns it 2 degrees every 10 ms until cancel sets isStopBgXuan. Each step is
 * computed on a worker thread and applied to views in a Handler.
 */
package com.midenix.telnovo;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import telnovo.view.LoadingView;

import com.midenix.ThreadManager;
import com.midenix.app.BaseDialog;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class OpenBatteryProtect extends BaseDialog {

	ImageView img_dobprotect;
	LoadingView loadv_dobprotect;
	TextView txt_dobprotect;
	ImageView img_dobprotect_bg;
	Context mContext;
	private LayoutInflater mInflater;
	private View mView;

	private void init() {
		mContext = getContext();
		mInflater = getLayoutInflater();
		mView = mInflater.inflate(R.layout.dialog_open_battery_protect, null);
		setCancelable(false);
		setContentView(mView);
		setTitle("充电保护");
		img_dobprotect_bg = (ImageView) findViewById(R.id.img_dobprotect_bg);
		loadv_dobprotect = (LoadingView) findViewById(R.id.loadv_dobprotect);
		img_dobprotect = (ImageView) findViewById(R.id.img_dobprotect);
		txt_dobprotect = (TextView) findViewById(R.id.txt_dobprotect);

		startUpdate();
	}

	/**
	 * Created by a field initializer, so it posts to the looper of the thread that constructs the
	 * dialog; the message content is ignored.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			loadv_dobprotect.setVisibility(View.INVISIBLE);
			onOpenSucceed();
		};
	};

	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			ThreadManager.sleep(6000);
			handler.sendEmptyMessage(291);
		}
	};

	private void startUpdate() {
		Thread t = new Thread(runnable);
		t.start();
	}

	final void onOpenSucceed() {
		img_dobprotect.setImageResource(R.drawable.battery_p);

		final Handler changeHandler = new Handler() {
			public void handleMessage(Message msg) {
				int v = msg.arg1;

				img_dobprotect.setRotationY(v);
				// From a start of 0 the values are 0, 2, …, 180, so the 90 and 180 branches each
				// run once and the background spin starts once.
				if (v >= 180) {
					startBgXuan();
					img_dobprotect_bg.setVisibility(View.VISIBLE);
				}
				// At the halfway point the image is edge-on, so the text swap happens while the
				// flip is least visible.
				if (v == 90) {
					txt_dobprotect.setText(mContext.getResources().getString(
							R.string.jinnengyouwuduixiang));
					txt_dobprotect
							.setBackgroundResource(R.drawable.btn_exit_quicken_bg);
					txt_dobprotect.setTextColor(Color.WHITE);

					txt_dobprotect.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View view) {
							cancel();
						}
					});
				}
			};
		};

		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				int start = (int) img_dobprotect.getRotationY();
				int end = 180;

				// The loop starts from the image's current Y rotation; with an odd start the steps
				// skip both 90 and 180.
				for (int i = start; i <= end; i += 2) {
					ThreadManager.sleep(8);
					Message msg = changeHandler.obtainMessage();
					msg.arg1 = i;
					msg.sendToTarget();
				}
			}
		};

		Thread t = new Thread(runnable);
		t.start();
	}

	/**
	 * Set only by cancel and never reset; the spin loop checks it before each step.
	 */
	boolean isStopBgXuan = false;

	final void startBgXuan() {
		final Handler mhandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// The angle travels in msg.what and keeps growing past 360; rotations such as 362
				// and 2 look the same.
				img_dobprotect_bg.setRotation(msg.what);
			}
		};

		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				int angle = (int) img_dobprotect_bg.getRotation();

				// The loop ends after cancel() sets the flag, which is never reset, or after
				// ThreadManager.destoryAllThread interrupts it.
				while (!isStopBgXuan && !Thread.currentThread().isInterrupted()) {
					angle += 2;
					ThreadManager.sleep(10);
					mhandler.obtainMessage(angle).sendToTarget();
				}
			}
		};
		ThreadManager.createThread(runnable).start();
	}

	public OpenBatteryProtect(Context context) {
		super(context);
		init();
	}

	@Override
	public void cancel() {
		super.cancel();
		// The flag goes up after the dialog is cancelled, so the spin thread stops at its next
		// check, at most one 10 ms step later.
		isStopBgXuan = true;
		loadv_dobprotect.stop();
	}
}
