/*
 * Drives the app's own screens through Robolectric: the splash hand-off, the panel's theme,
 * receiver and version notice, battery level bands and charger states, the exit and back-key
 * paths, the browser page's hooks, the tips pager and the ad page. Panels opened through openPanel
 * are destroyed after each test by TestSupport, and the battery state comes from the sticky
 * broadcasts it sends.
 */
package com.midenix.telnovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

import telnovo.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class AppJobsTest extends TestSupport {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Assumes the background is a ColorDrawable; any other drawable throws ClassCastException.
	 */
	private static int background(View view) {
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	/**
	 * This overload reads from an activity, while TestSupport's version with a Dialog parameter
	 * reads from a dialog.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void splashShowsTipThenStartsPanel() {
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		OpenActivity splash = Robolectric.buildActivity(OpenActivity.class, launch).setup().get();
		TextView tip = (TextView) splash.findViewById(R.id.txt_aopen_tip);
		// The tip must be one of the entries in array_tips, whichever one the splash picked.
		assertTrue(Arrays.asList(app.getResources().getStringArray(R.array.array_tips)).contains(tip.getText().toString()));
		assertNotNull(tip.getTypeface());
		assertEquals(Color.WHITE, background(((View) tip.getParent())));
		// The splash is expected to have logged under both tags before the hand-off.
		assertFalse(ShadowLog.getLogsForTag("SpotManager").isEmpty());
		assertFalse(ShadowLog.getLogsForTag("OffersManager").isEmpty());
		// Back is consumed and does not finish the splash while its timer is running.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertFalse(splash.isFinishing());
		// The panel is started by a delayed post on the splash, so the looper must be advanced in
		// real time until the intent appears.
		waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
		assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void panelTakesThemeRegistersReceiverAndAnnouncesNewVersion() {
		int themeColor = app.getResources().getColor(R.color.theme_color);
		MainActivity activity = openPanel(80, true);
		assertEquals(themeColor, background(activity.findViewById(R.id.panel_title)));
		assertEquals(themeColor, ((TextView) activity.findViewById(R.id.panel_footer_text)).getCurrentTextColor());
		assertTrue(shadowOf(app).getRegisteredReceivers().stream()
				.anyMatch(w -> w.broadcastReceiver instanceof BatteryBroadcastReceiver));
		SettingsStore store = new SettingsStore(app);
		// On the first run the current version code is saved under preVersionCode, and the
		// new-version notice is shown.
		assertEquals(MyApplication.versionCode, store.getInt("preVersionCode", 0));
		assertTrue(MyApplication.versionCode > 0);
		assertEquals("新版本声明", dialogTitle());
		store.putBoolean("isOpenSpotAds", true);
		// Button 1 on the notice turns the isOpenSpotAds flag off. It was set to true first, so
		// the change can be seen.
		press(1);
		assertFalse(store.getBoolean("isOpenSpotAds", true));

		// Destroying the panel here must unregister the receiver. Clearing panel stops the @After
		// hook from destroying it a second time.
		panel.pause().stop().destroy();
		panel = null;
		assertFalse(shadowOf(app).getRegisteredReceivers().stream()
				.anyMatch(w -> w.broadcastReceiver instanceof BatteryBroadcastReceiver));
	}

	@Test
	public void sameVersionAndSavedThemeGiveNoNoticeAndSavedColour() {
		SettingsStore store = new SettingsStore(app);
		// With 99 stored as the previous version, no notice appears and the stored value stays as
		// it was.
		store.putInt("preVersionCode", 99);
		store.putInt("themeColor", Color.MAGENTA);
		MainActivity activity = openPanel(80, true);
		assertNull(dialog());
		assertEquals(99, store.getInt("preVersionCode", 0));
		assertEquals(Color.MAGENTA, background(activity.findViewById(R.id.panel_title)));
	}

	@Test
	public void batteryLevelShowsPercentInBandColour() {
		MainActivity activity = openPanel(42, true);
		TextView points = (TextView) activity.findViewById(R.id.panel_points);
		assertEquals("42", points.getText().toString());
		int[] colors = app.getResources().getIntArray(R.array.level_colors);
		// At 42%, the colour comes from index 2 of level_colors.
		assertEquals(colors[2], points.getCurrentTextColor());
	}

	@Test
	public void levelBandsAndScale() {
		MainActivity activity = openPanel(50, true);
		TextView points = (TextView) activity.findViewById(R.id.panel_points);
		int[] colors = app.getResources().getIntArray(R.array.level_colors);
		// Each pair is a level and its expected colour index. The bands are: below 15 gives 0, 15
		// to 29 gives 1, 30 to 49 gives 2, and 50 or more gives 3. Each boundary is tested on both
		// sides.
		int[][] cases = { { 14, 0 }, { 15, 1 }, { 29, 1 }, { 30, 2 }, { 49, 2 }, { 50, 3 } };
		for (int[] c : cases) {
			battery(c[0], true);
			assertEquals(String.valueOf(c[0]), points.getText().toString());
			assertEquals("level " + c[0], colors[c[1]], points.getCurrentTextColor());
		}
		// The shown value is a percentage of the scale, so 60 out of 200 displays as 30.
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 60)
				.putExtra(BatteryManager.EXTRA_SCALE, 200).putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_FULL));
		idle();
		assertEquals("30", points.getText().toString());
	}

	@Test
	public void chargerStateSwitchesPanel() {
		MainActivity activity = openPanel(60, false);
		View bubbles = activity.findViewById(R.id.panel_paopao);
		assertEquals(View.INVISIBLE, bubbles.getVisibility());
		assertEquals("请先充电", text(activity, R.id.panel_action_text));
		assertEquals("请先连接充电器！", text(activity, R.id.panel_footer_text));
		Spanned footer = (Spanned) ((TextView) activity.findViewById(R.id.panel_footer_text)).getText();
		// The charger prompt in the footer is coloured red through a span, not through the text
		// colour.
		assertEquals(Color.RED, footer.getSpans(0, footer.length(), ForegroundColorSpan.class)[0].getForegroundColor());
		ListView features = (ListView) activity.findViewById(R.id.panel_feature);
		// The feature list keeps its four rows whether or not the charger is connected.
		assertEquals(4, features.getAdapter().getCount());

		battery(60, true);
		assertEquals(View.VISIBLE, bubbles.getVisibility());
		assertEquals("一键加速", text(activity, R.id.panel_action_text));
		assertEquals(View.INVISIBLE, activity.findViewById(R.id.panel_footer).getVisibility());
		assertEquals(4, features.getAdapter().getCount());
	}

	@Test
	public void statusTransitions() {
		MainActivity activity = openPanel(60, true);
		// These statuses are sent without level extras and keep the panel in its charging state.
		// NOT_CHARGING, below, switches it back.
		int[] keepConnected = { BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_STATUS_UNKNOWN };
		for (int status : keepConnected) {
			app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_STATUS, status));
			idle();
			assertEquals("一键加速", text(activity, R.id.panel_action_text));
		}
		app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_NOT_CHARGING));
		idle();
		assertEquals("请先充电", text(activity, R.id.panel_action_text));
	}

	@Test
	public void exitDialogMinimisesOrFinishes() {
		MainActivity activity = openPanel(60, true);
		activity.findViewById(R.id.panel_close).performClick();
		assertEquals("确认退出", dialogTitle());
		// Button 1 of the exit dialog sends the user home and leaves the activity running. Button
		// 2, below, finishes it.
		press(1);
		assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		assertFalse(activity.isFinishing());
		activity.findViewById(R.id.panel_close).performClick();
		press(2);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backTwiceWithinOneSecondGoesHome() {
		MainActivity activity = openPanel(60, true);
		// The first back press only shows a toast about minimising and starts nothing.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, null));
		assertTrue(toastText().contains("最小化"));
		assertNull(shadowOf(app).getNextStartedActivity());
		// A second press that comes immediately, inside the one-second window, starts the home
		// intent.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		assertTrue(shadowOf(app).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void browserLoadsPageAndServesItsHooks() throws Exception {
		// The static URL must be set before the activity is built, because it is read when the
		// page is created.
		BrowserActivity.webViewUrl = "http://localhost/a";
		BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
		WebView web = (WebView) activity.findViewById(R.id.wv);
		ShadowWebView shadow = shadowOf(web);
		assertEquals("http://localhost/a", shadow.getLastLoadedUrl());

		shadow.getWebChromeClient().onReceivedTitle(web, "页面");
		assertEquals("页面", text(activity, R.id.txt_abrowser_title));
		ProgressBar progress = (ProgressBar) activity.findViewById(R.id.pb_webview);
		shadow.getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(40, progress.getProgress());
		shadow.getWebChromeClient().onProgressChanged(web, 100);
		// Progress 100 hides the bar.
		assertEquals(View.GONE, progress.getVisibility());

		// Returning true keeps navigation inside the same WebView, which loads the new URL itself.
		assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://localhost/b"));
		assertEquals("http://localhost/b", shadow.getLastLoadedUrl());

		final Boolean[] answer = { null };
		JsResult result = new JsResult(r -> answer[0] = r.getResult());
		assertTrue(shadow.getWebChromeClient().onJsAlert(web, "http://localhost/b", "你好", result));
		// A JavaScript alert is shown as the library's message dialog. Button 2 confirms the
		// JsResult and button 1 cancels it.
		assertEquals("你好", text(dialog(), com.midenix.library.R.id.txt_dmessage_msg));
		press(2);
		assertEquals(Boolean.TRUE, answer[0]);
		assertFalse(shadowOf(result).wasCancelled());
		result = new JsResult(r -> {});
		shadow.getWebChromeClient().onJsAlert(web, "http://localhost/b", "再见", result);
		press(1);
		assertTrue(shadowOf(result).wasCancelled());

		((BrowserActivity.JsInterface) shadow.getJavascriptInterface("xiaoqingjs")).copy("口令");
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("口令", clipboard.getText().toString());
		assertEquals("已复制  口令", toastText());

		shadow.setCanGoBack(true);
		// When the page has history, back goes back once and the activity keeps running.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(activity.isFinishing());

		assertTrue(ShadowLog.getLogsForTag("SpotManager").isEmpty());
		// The log under this tag appears only after about 2 s, so nothing is logged right after
		// the page opens.
		sleep(2100);
		assertFalse(ShadowLog.getLogsForTag("SpotManager").isEmpty());

		activity.findViewById(R.id.img_abrowser_close).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tipsPagerShowsEveryTipOnThemeColour() {
		// The colour is saved before the activity is built, so the pager's parent takes it instead
		// of the default theme colour.
		new SettingsStore(app).putInt("themeColor", Color.GREEN);
		TipsActivity activity = Robolectric.buildActivity(TipsActivity.class).setup().get();
		ViewPager pager = (ViewPager) activity.findViewById(R.id.viewPager);
		// The pager has one page per entry in array_tips.
		assertEquals(app.getResources().getStringArray(R.array.array_tips).length, pager.getAdapter().getCount());
		assertEquals(Color.GREEN, background((View) pager.getParent()));
		TextView first = (TextView) pager.getChildAt(0).findViewById(R.id.txt_aplast_tip);
		assertEquals(app.getResources().getStringArray(R.array.array_tips)[0], first.getText().toString());
		activity.findViewById(R.id.lin_rabar_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void adPageClosesFromItsBar() {
		AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
		activity.findViewById(R.id.rel_aad_bar).performClick();
		assertTrue(activity.isFinishing());
	}
}
