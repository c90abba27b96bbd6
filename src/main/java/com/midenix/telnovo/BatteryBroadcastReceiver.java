/*
 * Tracks battery broadcasts and passes charging state and percentage to an attached ChargePage.
 * Each value is reported only when it differs from the previous broadcast. With no ChargePage
 * attached, the receiver still records the previous values but notifies nothing.
 */
package com.midenix.telnovo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

import telnovo.quicken.ChargePage;

/**
 * 广播跟踪电池状态。
 */
public class BatteryBroadcastReceiver extends BroadcastReceiver {

	private ChargePage mLayoutLoader;
	/**
	 * Both start at -1, so the first broadcast with a real status or level counts as a change.
	 */
	private int preStatus = -1;
	private int preLevel = -1;

	private void onPowerChanged(int level) {
		if (mLayoutLoader != null)
			mLayoutLoader.setBatteryLevel(level);
	}

	private void onStartCharging(Context context) {
		if (mLayoutLoader != null)
			mLayoutLoader.setConnected(true);
	}

	private void onStopCharging(Context context) {
		if (mLayoutLoader != null)
			mLayoutLoader.setConnected(false);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// 充电状态
		int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		// Status values not listed below, such as unknown, still update preStatus but notify
		// nothing.
		if(status != preStatus){
			switch (status) {
			case BatteryManager.BATTERY_STATUS_CHARGING:
			case BatteryManager.BATTERY_STATUS_FULL:
				onStartCharging(context);
				break;

			case BatteryManager.BATTERY_STATUS_DISCHARGING:
			case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
				onStopCharging(context);
				break;
			}
		}
		preStatus = status;
		
		// 电量
		int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
		// The raw level is compared, not the percentage, so a change of scale alone triggers no
		// update.
		if(level != preLevel){
			int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
			// Example: level 45 with scale 50 gives 0.9, reported as 90; the int cast truncates,
			// so level 1 with scale 3 gives 33.
			float f = (float) level / scale;
			onPowerChanged((int) (f * 100));
			preLevel = level;
		}
	}

	public void setLayoutLoader(ChargePage mLayoutLoader) {
		this.mLayoutLoader = mLayoutLoader;
	}
}
