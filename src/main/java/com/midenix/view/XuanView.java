/*
 * ImageView that starts spinning its default bitmap when constructed. A background thread adds 2
 * degrees per step, calling ThreadManager.sleep(8) between steps, and posts each angle to a
 * Handler that applies setRotation on the thread that created the view. Detaching from the window
 * sets the volatile stop flag, which ends the loop.
 */
package com.midenix.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.midenix.ThreadManager;
import com.midenix.library.R;

@SuppressLint("NewApi")
public class XuanView extends ImageView {

	private Context mContext;
	private Bitmap mBitmap;
	volatile boolean isStopXuan;

	public XuanView(Context context) {
		super(context);
		init(context);
	}

	public XuanView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public XuanView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mContext = context;
		mBitmap = BitmapFactory.decodeResource(mContext.getResources(),
				R.drawable.img_xuan_view_default);
		this.setImageBitmap(mBitmap);
		startXuan();
	}

	private void startXuan() {
		new Thread(xuanRunnable).start();
	}

	public void setStopXuan(boolean b) {
		isStopXuan = b;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		setStopXuan(true);
	}

	Handler xuanHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// An arg1 of -1 marks the final message sent after the loop stops, so no rotation is
			// applied for it.
			if (msg.arg1 != -1) {
				float r = (Float) msg.obj;
				setRotation(r);
			}
		}
	};

	private Runnable xuanRunnable = new Runnable() {
		@Override
		public void run() {
			// Counts from the rotation read when the thread begins, so after 180 steps of 2
			// degrees the angle is that value plus 360.
			float rotation = getRotation();
			while (!isStopXuan) {
				rotation += 2;
				android.os.Message msg = xuanHandler.obtainMessage();
				msg.arg1 = 0;
				msg.obj = rotation;
				msg.sendToTarget();
				ThreadManager.sleep(8);
			}
			android.os.Message msg = xuanHandler.obtainMessage();
			msg.arg1 = -1;
			msg.sendToTarget();
		}
	};
}
