/*
 * Runs the app under Robolectric with native graphics as a launcher rather than a test, advancing
 * the main looper in step with real time. The page to start comes from the "activity" system
 * property, or from the package's launch intent when that property is empty. When that page is the
 * splash activity, it is shown first, the next activity it starts is awaited and launched, and
 * then a sticky battery broadcast is sent and any latest dialog's text is printed. Every page that
 * is shown prints its visible text and is saved as a PNG under target/.
 */
package com.midenix.telnovo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * 宿主：在 Robolectric 中像设备一样启动应用（README 的启动命令），不是测试。
 * -Dactivity=类名 启动清单中的其它页面；-Dlevel、-Dcharging 设定电池广播。
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// An empty default selects the package's launch intent; any other value is used as a fully
		// qualified class name inside this package.
		String name = System.getProperty("activity", "");
		Intent intent = name.isEmpty() ? app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
				: new Intent().setClassName(app, name);
		Activity activity = launch(intent);
		if (activity instanceof OpenActivity) {
			show(activity);
			Intent next = null;
			// Polls in 20 ms steps for up to 10000 ms of real time. If the splash starts nothing
			// in that window, next is still null when it reaches launch.
			for (long end = System.currentTimeMillis() + 10000; next == null && System.currentTimeMillis() < end;) {
				idle(20);
				next = shadowOf(app).getNextStartedActivity();
			}
			activity = launch(next);
			// Level defaults to 65 out of a scale of 100. Charging defaults to true, and any value
			// that does not parse as "true" (case-insensitive) sends the discharging status
			// instead.
			Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
					.putExtra(BatteryManager.EXTRA_LEVEL, Integer.getInteger("level", 65))
					.putExtra(BatteryManager.EXTRA_SCALE, 100)
					.putExtra(BatteryManager.EXTRA_STATUS, Boolean.parseBoolean(System.getProperty("charging", "true"))
							? BatteryManager.BATTERY_STATUS_CHARGING : BatteryManager.BATTERY_STATUS_DISCHARGING);
			// The broadcast is sticky, so the panel's battery receiver receives it even if it
			// registers after the send.
			app.sendStickyBroadcast(battery);
			// Allows 300 ms for the receiver to update the panel and for any startup dialog to
			// appear before it is printed.
			idle(300);
			if (ShadowDialog.getLatestDialog() != null) {
				System.out.println("[对话框]");
				print(ShadowDialog.getLatestDialog().getWindow().getDecorView());
			}
		}
		// For the splash path this shows the page the splash started; otherwise it shows the page
		// named by the property or the launch intent.
		show(activity);
	}

	private Activity launch(Intent intent) throws Exception {
		// The intent must carry an explicit component, because the class is loaded from its name;
		// a raw Class is needed because the type is only known at run time.
		Class cls = Class.forName(intent.getComponent().getClassName());
		// setup() drives the activity through create, start and resume so that its window is laid
		// out before idling.
		Activity activity = (Activity) Robolectric.buildActivity(cls, intent).setup().get();
		idle(300);
		return activity;
	}

	private void show(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		System.out.println("[" + activity.getClass().getName() + "]");
		print(root);
		// The bitmap takes the decor view's laid-out size. A view that was never laid out has a
		// size of 0, and createBitmap rejects that.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The file name is the activity's fully qualified class name. The target directory must
		// already exist, or FileOutputStream throws.
		String file = "target/" + activity.getClass().getName() + ".png";
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("PNG: " + file);
	}

	/**
	 * Walks the view tree depth first and prints, with a two-space indent, each TextView (which
	 * includes buttons) that is shown and has text.
	 */
	private void print(View view) {
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
			System.out.println("  " + ((TextView) view).getText());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}

	/**
	 * Each pass sleeps 20 ms of real time and then advances the looper's clock by 20 ms, so worker
	 * threads and delayed main-thread posts move forward together. For example, 300 ms takes about
	 * 15 passes.
	 */
	private void idle(long millis) throws InterruptedException {
		for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end;) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
		}
	}
}
