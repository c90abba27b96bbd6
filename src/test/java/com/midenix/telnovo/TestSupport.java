/*
 * Shared base for the app's tests. It opens the control panel and sends it battery broadcasts,
 * moves the main looper either instantly or in step with real time, and reads the latest toast and
 * dialog and presses their buttons. The panel opened by openPanel is kept in a field so the @After
 * hook can destroy it.
 */
package com.midenix.telnovo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** 测试公共部分：启动控制面板、发电池广播、等待工作线程、读取提示与对话框。 */
public abstract class TestSupport {
	/**
	 * Set only by openPanel. A test that tears the panel down itself must set this to null.
	 */
	protected ActivityController<MainActivity> panel;

	@After
	public void closePanel() {
		// Tests that never open the panel leave the field null.
		if (panel != null)
			panel.pause().stop().destroy();
	}

	/** 启动控制面板并发出一次电池广播 */
	protected MainActivity openPanel(int level, boolean charging) {
		// The panel is set up before the broadcast so its receiver is registered. The broadcast is
		// sticky either way.
		panel = Robolectric.buildActivity(MainActivity.class).setup();
		battery(level, charging);
		return panel.get();
	}

	/**
	 * The scale is fixed at 100, so the level is also the percentage the panel shows. The trailing
	 * idle delivers the broadcast before returning.
	 */
	protected static void battery(int level, boolean charging) {
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_SCALE, 100)
				.putExtra(BatteryManager.EXTRA_STATUS, charging ? BatteryManager.BATTERY_STATUS_CHARGING
						: BatteryManager.BATTERY_STATUS_DISCHARGING));
		idle();
	}

	protected static void idle() {
		// Runs the tasks already due at the current virtual time without moving the clock forward,
		// so delayed posts stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** 让真实睡眠的工作线程把结果送到主线程，直到条件成立（最多 20 秒） */
	protected static void waitFor(BooleanSupplier condition) {
		// The condition is checked before every 20 ms step. After 20 s of real time it throws
		// AssertionError so the test fails.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			sleep(20);
		}
	}

	protected static void sleep(long millis) {
		try {
			// The real sleep gives worker threads time. The looper is then advanced by the same
			// amount, so main-thread posts that are due by then run.
			Thread.sleep(millis);
		} catch (InterruptedException e) {}
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}

	protected static String toastText() {
		Toast toast = ShadowToast.getLatestToast();
		// Returns null when no toast has been shown. It expects the toast to use the library's
		// custom view containing txt_tsingle.
		return toast == null ? null
				: ((TextView) toast.getView().findViewById(com.midenix.library.R.id.txt_tsingle)).getText().toString();
	}

	protected static Dialog dialog() {
		// The latest dialog may already have been dismissed. Callers check isShowing when that
		// matters.
		return ShadowDialog.getLatestDialog();
	}

	protected static String dialogTitle() {
		return text(dialog(), com.midenix.library.R.id.txt_dbase_title);
	}

	protected static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** 点击最新对话框的按钮 1 或 2 */
	protected static void press(int button) {
		// Any value other than 1 selects button 2. The idle afterwards lets the click's posted
		// work run.
		dialog().findViewById(button == 1 ? com.midenix.library.R.id.btn_ldbtns_1
				: com.midenix.library.R.id.btn_ldbtns_2).performClick();
		idle();
	}
}
