/*
 * Splash screen: it creates the spot ad loader and offers wall, runs open_animation on two logo
 * views and shows a random tip in an asset font. When the animation ends, a background thread
 * sleeps 1500 ms, then posts to a Handler that starts MainActivity and finishes this activity.
 * Every key press is swallowed while it shows.
 */
package com.midenix.telnovo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import telnovo.OffersWall;
import telnovo.SettingsStore;
import telnovo.SpotAdLoader;

import com.midenix.ThreadManager;

public class OpenActivity extends Activity {
	/** Logo */
	private ImageView img_aopen_logo;
	private TextView txt_aopen_tip;
	private View mLayout;
	private SettingsStore mAppData;

	private void initAds() {
		SpotAdLoader.create(OpenActivity.this);
		OffersWall.create(OpenActivity.this);
	}

	final void whenAnimationEnd() {

		// Built from the animation callback on the main thread, so handleMessage runs there, where
		// starting an activity and finishing are allowed; the message content is ignored.
		final Handler handler = new Handler() {
			public void handleMessage(android.os.Message msg) {
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), MainActivity.class);
				OpenActivity.this.startActivity(intent);
				finish();
			};
		};

		new Thread() {
			public void run() {
				// The delay is spent on a worker thread so the screen keeps drawing.
				ThreadManager.sleep(1500);
				handler.sendEmptyMessage(291);
			};

		}.start();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAppData = new SettingsStore(OpenActivity.this);
		mLayout = getLayoutInflater().inflate(R.layout.activity_open, null);

		mLayout.setBackgroundColor(Color.WHITE);
		setContentView(mLayout);

		initAds();

		img_aopen_logo = (ImageView) findViewById(R.id.img_aopen_logo);
		txt_aopen_tip = (TextView) findViewById(R.id.txt_aopen_tip);

		Animation animation = AnimationUtils.loadAnimation(OpenActivity.this,
				R.anim.open_animation);
		img_aopen_logo.startAnimation(animation);
		findViewById(R.id.imgs_aopen_logo).startAnimation(animation);

		// One Animation object drives both logo views, and this listener triggers the hand-off to
		// MainActivity.
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				whenAnimationEnd();
			}
		});

		Typeface myTypeface = Typeface.createFromAsset(getAssets(),
				"fonts/fangzhenglantingxihei.ttf");
		txt_aopen_tip.setTypeface(myTypeface);

		String[] tips = getResources().getStringArray(R.array.array_tips);
		// Math.random is in [0, 1), so pos is 0 to length-1; with 5 tips, 0.93 gives 4.65, which
		// truncates to 4.
		int pos = (int) (Math.random() * tips.length);
		txt_aopen_tip.setText(tips[pos]);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true for every key, back included, keeps the splash from being left by keys.
		return true;
	}
}
