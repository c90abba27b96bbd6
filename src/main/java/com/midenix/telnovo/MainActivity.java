/*
 * Hosts the charging page: onCreate builds a ChargePage as the content view, feeds it
 * battery-change broadcasts through a BatteryBroadcastReceiver, and onResume and onStop pass the
 * page its own onResume and onPause. SettingsStore holds the first-launch flag, the last seen
 * version code and the spot-ad flag. Leaving is guarded: finish() asks first, and the back key
 * never finishes but minimizes on a second press within a second. onDestroy undoes the receiver
 * registration and page listener set up in onCreate.
 */
package com.midenix.telnovo;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;

import telnovo.SettingsStore;
import telnovo.quicken.ChargePage;

import com.midenix.CommonFunctions;
import com.midenix.app.MessageDialog;
import com.midenix.view.SingleToast;

import net.youmi.android.spot.SpotManager;

public class MainActivity extends Activity {
	private BatteryBroadcastReceiver batteryReceiver;
	private ChargePage mLayoutLoader;
	SettingsStore mAppData;

	/** 返回按钮按下的时间，当前为：毫秒 */
	private long preKeyBackTime;

	/**
	 * 加载广告
	 */
	private void loadAds() {
		SpotManager.getInstance(MainActivity.this).loadSpotAds();
	}

	/**
	 * 显示新版本声明
	 */
	private void showNewVersionSummary() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setTitle("新版本声明");
		dialog.setMessage("由于公司经费紧张，新版本的【充电加速神器】中，启动一键加速后将会弹出广告；但是您完全可以在菜单中把弹出广告关闭！");

		dialog.setButton1("关闭广告", new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mAppData.putBoolean("isOpenSpotAds", false);
			}
		});
		dialog.setButton2("确定", null);
		dialog.show();
	}

	@Override
	public void finish() {
		MessageDialog dialog = new MessageDialog(this);
		dialog.setTitle("确认退出");
		dialog.setMessage("退出软件后充电加速无法持续进行，确定退出吗？");
		dialog.setButton1("最小化", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Minimizing goes through CommonFunctions.goHome and leaves this activity
				// unfinished.
				CommonFunctions.goHome(MainActivity.this);
			}
		});

		dialog.setButton2("退出", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Calls the Activity version directly, because calling finish() here would reach
				// this override and show the dialog again.
				MainActivity.super.finish();
			}
		});
		dialog.show();
	}

	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAppData = new SettingsStore(this);

		loadAds();

		mLayoutLoader = new ChargePage(this);
		setContentView(mLayoutLoader.getView());

		batteryReceiver = new BatteryBroadcastReceiver();
		// The page is handed over before registering because ACTION_BATTERY_CHANGED is sticky, so
		// registerReceiver can deliver the current battery state at once.
		batteryReceiver.setLayoutLoader(mLayoutLoader);
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		registerReceiver(batteryReceiver, filter);

		mAppData.putBoolean("isFirstOpenAPP", false);

		final int saveversion = mAppData.getInt("preVersionCode", 0);
		final int sysVersion = MyApplication.versionCode;

		// On a first install the stored value is 0, so with versionCode 3 the check passes, 3 is
		// saved and the summary shows; on the next launch 3 > 3 fails and it stays hidden.
		if (sysVersion > saveversion) {
			mAppData.putInt("preVersionCode", sysVersion);
			showNewVersionSummary();
		}
		// Runs on every creation after the version check, so the flag is false when onCreate
		// returns, whatever was stored before.
		mAppData.putBoolean("isOpenSpotAds", false);
	};

	protected void onDestroy() {

		if (mLayoutLoader != null) {
			mLayoutLoader.unregisterListener();
		}
		// Pairs with the registration in onCreate, which always runs first.
		unregisterReceiver(batteryReceiver);
		SpotManager.getInstance(MainActivity.this).onDestroy();

		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isCalled = false;

		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			long times = System.currentTimeMillis();
			// Presses at 5000 ms and 5600 ms differ by 600, so the second minimizes; presses at
			// 5000 ms and 6200 ms only show the hint again.
			if ((times - preKeyBackTime) < 1000) {
				CommonFunctions.goHome(MainActivity.this);
			} else {
				SingleToast.showText(MainActivity.this, Html
						.fromHtml("连接两次返回键<font color='#ff6600'> 最小化 </font>软件"));
			}
			// Every press is recorded, so a third quick press also minimizes.
			preKeyBackTime = times;
			isCalled = true;
			break;

		default:
			isCalled = super.onKeyDown(keyCode, event);
			break;
		}
		return isCalled;
	}

	protected void onResume() {
		if (mLayoutLoader != null) {
			mLayoutLoader.onResume();
		}
		super.onResume();
	}

	protected void onStop() {
		if (mLayoutLoader != null) {
			mLayoutLoader.onPause();
		}
		super.onStop();
	};
}
