/*
 * Tests the panel's feature flows: one-key boost, deep boost, charge protection, recommended apps,
 * the menu, skins and how switch states follow the flags. Private state is read through
 * reflection: the ChargePage held in MainActivity's mLayoutLoader, and the bubble count of its
 * PaoPaoView. Work finishes on background threads, so results are awaited through toasts and
 * dialogs with TestSupport's waitFor.
 */
package telnovo.quicken;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.lang.reflect.Field;

import net.youmi.android.offers.PointsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import com.midenix.app.MessageDialog;
import com.midenix.telnovo.BrowserActivity;
import com.midenix.telnovo.CheckThemeDialog;
import com.midenix.telnovo.MainActivity;
import com.midenix.telnovo.OpenBaseQuickenDialog;
import com.midenix.telnovo.OpenBatteryProtect;
import com.midenix.telnovo.OpenCommonQuickenDialog;
import com.midenix.telnovo.R;
import com.midenix.telnovo.TestSupport;

import telnovo.SettingsStore;
import telnovo.view.PaoPaoView;

@RunWith(RobolectricTestRunner.class)
public class ChargePageTest extends TestSupport {
	private final Application app = RuntimeEnvironment.getApplication();
	private MainActivity activity;

	/**
	 * Reads a field declared on the given type, which need not be the owner's runtime class. Any
	 * reflection failure becomes an AssertionError so the test fails instead of erroring.
	 */
	private static Object field(Object owner, Class type, String name) {
		try {
			Field f = type.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private ChargePage page() {
		return (ChargePage) field(activity, MainActivity.class, "mLayoutLoader");
	}

	private int bubbles() {
		return (Integer) field(page().bubbleView, PaoPaoView.class, "bubbleCount");
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Builds a fresh row view and clicks it with the id equal to the position, then idles so the
	 * click's posted work runs.
	 */
	private static void clickRow(AdapterView list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		idle();
	}

	private void clickFeature(int position) {
		clickRow((ListView) activity.findViewById(R.id.panel_feature), position);
	}

	private boolean switchOn(int row) {
		ListView list = (ListView) activity.findViewById(R.id.panel_feature);
		ImageView toggle = (ImageView) list.getAdapter().getView(row, null, list).findViewById(R.id.feature_toggle);
		// A switch counts as on only when its drawable was created from switch_on_normal.
		return shadowOf(toggle.getDrawable()).getCreatedFromResId() == R.drawable.switch_on_normal;
	}

	private void awaitToast(final String text) {
		waitFor(() -> text.equals(toastText()));
	}

	/** 再点一次功能行：确认后关闭 */
	private void confirmStop(int row, String name) {
		clickFeature(row);
		assertEquals("关闭" + name, dialogTitle());
		press(2);
		awaitToast("已经关闭" + name);
		assertFalse(switchOn(row));
	}

	@Test
	public void oneKeyBoostStartsAndStops() {
		activity = openPanel(60, false);
		activity.findViewById(R.id.panel_action).performClick();
		// Without a charger, the action only shows a toast and starts nothing.
		assertEquals("请先连接充电器！", toastText());
		battery(60, true);
		activity.findViewById(R.id.panel_action).performClick();
		waitFor(() -> dialog() instanceof OpenCommonQuickenDialog);
		Dialog progress = dialog();
		assertTrue(progress.isShowing());
		awaitToast("成功启动一键加速");
		assertFalse(progress.isShowing());
		assertEquals("关闭加速", text(R.id.panel_action_text));
		assertTrue(switchOn(0));
		// The running boost adds one bubble: 5 while it runs, and back to 4 after it stops.
		assertEquals(5, bubbles());

		activity.findViewById(R.id.panel_action).performClick();
		assertEquals("关闭一键加速", dialogTitle());
		press(2);
		awaitToast("已经关闭一键加速");
		assertEquals("一键加速", text(R.id.panel_action_text));
		assertFalse(switchOn(0));
		assertEquals(4, bubbles());
	}

	@Test
	public void startThatEndsWithoutChargerFailsAndBlocksSecondStart() {
		activity = openPanel(60, true);
		activity.findViewById(R.id.panel_action).performClick();
		waitFor(() -> page().oneKeyRunning);
		// A second press while the start is still running only repeats the starting message.
		activity.findViewById(R.id.panel_action).performClick();
		assertEquals("一键加速启动中~~", toastText());
		// Unplugging during the start makes it fail with an error toast, clears both flags and
		// removes the extra bubble.
		battery(60, false);
		awaitToast("操作异常，可能是操作过程被断电！");
		assertFalse(page().oneKeyEnabled);
		assertFalse(page().oneKeyRunning);
		assertEquals(4, bubbles());
	}

	@Test
	public void redEnvelopeTipOpensBrowserUntilSwitchedOff() {
		activity = openPanel(60, true);
		activity.findViewById(R.id.panel_action).performClick();
		// The tip dialog appears while the boost is starting.
		waitFor(() -> dialog() instanceof MessageDialog && "天天抢红包".equals(dialogTitle()));
		Dialog tip = dialog();
		press(2);
		// Button 2 on the tip opens the browser page.
		assertEquals(BrowserActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		tip.findViewById(com.midenix.library.R.id.btn_ldbtns_1).performClick();
		// Button 1 saves qianghongbao as false.
		assertFalse(new SettingsStore(app).getBoolean("qianghongbao", true));
		new QuickenResultCallback(page()).onDetailedEvent(0, 1, null);
		// The tip is still the latest dialog, so this later callback showed no new one.
		assertSame(tip, dialog());
	}

	@Test
	public void deepBoostListsStepsWarnsAndStops() {
		activity = openPanel(60, true);
		clickFeature(1);
		waitFor(() -> dialog() instanceof OpenBaseQuickenDialog);
		Dialog progress = dialog();
		ListView steps = (ListView) progress.findViewById(R.id.lv_dobquicken_content);
		// The progress dialog adds step rows as work advances. The first finished step shows the
		// ok drawable.
		waitFor(() -> steps.getAdapter().getCount() == 2);
		ImageView tick = (ImageView) steps.getAdapter().getView(0, null, steps).findViewById(R.id.img_irecord_ok);
		assertEquals(R.drawable.ok, shadowOf(tick.getDrawable()).getCreatedFromResId());

		awaitToast("成功启动深度加速");
		assertFalse(progress.isShowing());
		assertTrue(switchOn(1));
		assertEquals("温馨提示", dialogTitle());
		Dialog warning = dialog();
		press(1);
		// Button 1 on the warning saves succeedOpenBaseQuicken as false in the group_dialog store.
		assertFalse(new SettingsStore(app, "group_dialog").getBoolean("succeedOpenBaseQuicken", true));
		page().showWarningDialog();
		// The warning is still the latest dialog, so showWarningDialog opened no new one.
		assertSame(warning, dialog());

		confirmStop(1, "深度加速");
	}

	@Test
	public void chargeProtectionUnlocksRunsAndStops() {
		activity = openPanel(60, true);
		clickFeature(2);
		// With the default balance of 0, the first click unlocks protection at once.
		assertTrue(new SettingsStore(app).getBoolean("isUnlockChargingProtect", false));
		waitFor(() -> dialog() instanceof OpenBatteryProtect);
		final Dialog protect = dialog();
		final TextView button = (TextView) protect.findViewById(R.id.txt_dobprotect);
		final String done = app.getString(R.string.jinnengyouwuduixiang);
		// Waits until the button shows the jinnengyouwuduixiang text and the background image is
		// visible.
		waitFor(() -> done.equals(button.getText().toString())
				&& protect.findViewById(R.id.img_dobprotect_bg).getVisibility() == View.VISIBLE);
		ImageView battery = (ImageView) protect.findViewById(R.id.img_dobprotect);
		assertEquals(R.drawable.battery_p, shadowOf(battery.getDrawable()).getCreatedFromResId());
		assertEquals(View.INVISIBLE, protect.findViewById(R.id.loadv_dobprotect).getVisibility());
		awaitToast("成功启动充电保护");
		assertTrue(switchOn(2));
		button.performClick();
		// Once protection is running, the dialog's button dismisses it.
		assertFalse(protect.isShowing());

		confirmStop(2, "充电保护");
	}

	@Test
	public void protectionStaysLockedWhileBalanceIsBelowZero() {
		// The points manager is a shared instance, so the negative balance is reset in finally and
		// does not leak into other tests.
		PointsManager.getInstance(app).setPoints(-5);
		try {
			activity = openPanel(60, true);
			clickFeature(2);
			assertEquals("金币不够", dialogTitle());
			String message = text(dialog(), com.midenix.library.R.id.txt_dmessage_msg);
			// The message must name both amounts. "0金币" does not occur inside "-5金币", so each
			// check is separate.
			assertTrue(message, message.contains("0金币") && message.contains("-5金币"));
			assertFalse(new SettingsStore(app).getBoolean("isUnlockChargingProtect", false));
			press(2);
			// Button 2 of the shortfall dialog opens the offers wall, which is seen here through
			// its log line.
			assertTrue(ShadowLog.getLogsForTag("OffersManager").stream().anyMatch(l -> l.msg.equals("showOffersWall")));
		} finally {
			PointsManager.getInstance(app).setPoints(0);
		}
	}

	@Test
	public void recommendedAppsNeedWifi() {
		activity = openPanel(60, true);
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With Wi-Fi disconnected, the row only shows a toast. Once Wi-Fi is connected, a tip
		// dialog appears, and its button 2 opens the offers wall dialog.
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		clickFeature(3);
		assertEquals("此项功能较耗费流量，请先连接WiFi再打开。", toastText());
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		clickFeature(3);
		assertEquals("温馨提示", dialogTitle());
		press(2);
		assertTrue(ShadowLog.getLogsForTag("OffersManager").stream().anyMatch(l -> l.msg.equals("showOffersWallDialog")));
	}

	@Test
	public void menuSitsUnderButtonAndRunsItsItems() {
		activity = openPanel(60, true);
		activity.findViewById(R.id.panel_menu).performClick();
		idle();
		Dialog menu = dialog();
		assertTrue(menu instanceof ControlMenuDialog);
		ListView items = (ListView) menu.findViewById(com.midenix.library.R.id.lv_dmenu_menu);
		assertEquals(3, items.getAdapter().getCount());
		View loader = menu.findViewById(com.midenix.library.R.id.lin_dfloat_loader);
		int screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
		// The menu's loader sits 20 px from the right edge. For example, a screen 320 wide with a
		// loader 100 wide puts x at 200.
		assertEquals(screenWidth - loader.getWidth() - 20, loader.getX(), 0.5f);
		// Vertically, the loader sits 10 px below the height of the menu button.
		assertEquals(activity.findViewById(R.id.panel_menu).getLayoutParams().height + 10, loader.getY(), 0.5f);

		clickRow(items, 1);
		Intent market = shadowOf(app).getNextStartedActivity();
		// Row 1 opens the market page for this package.
		assertEquals("market://details?id=com.midenix.telnovo", market.getDataString());
		clickRow(items, 0);
		// Row 0 opens the theme picker, and row 2 opens the exit dialog.
		assertTrue(dialog() instanceof CheckThemeDialog);
		clickRow(items, 2);
		assertEquals("确认退出", dialogTitle());
	}

	@Test
	public void skinPickSavesAndRecoloursPanel() {
		activity = openPanel(60, true);
		activity.findViewById(R.id.panel_info).performClick();
		assertEquals("请选择皮肤", dialogTitle());
		AdapterView grid = (AdapterView) dialog().findViewById(R.id.gv_cta_content);
		assertEquals(6, grid.getAdapter().getCount());
		clickRow(grid, 2);
		int color = app.getResources().getIntArray(R.array.theme_color_from_low_to_high)[2];
		// Picking grid entry 2 saves that entry of theme_color_from_low_to_high and recolours
		// panel_color right away.
		assertEquals(color, new SettingsStore(app).getInt("themeColor", 0));
		assertEquals(color, ((ColorDrawable) activity.findViewById(R.id.panel_color).getBackground()).getColor());
		// The title and the footer take the new colour only after about 1 s, so the test sleeps in
		// real time first.
		sleep(1000);
		assertEquals(color, ((ColorDrawable) activity.findViewById(R.id.panel_title).getBackground()).getColor());
		assertEquals(color, ((TextView) activity.findViewById(R.id.panel_footer_text)).getCurrentTextColor());
	}

	@Test
	public void featureSwitchesFollowFlagsAndCharger() {
		activity = openPanel(60, true);
		ChargePage page = page();
		page.oneKeyEnabled = true;
		page.deepBoostEnabled = true;
		page.refreshUi();
		assertTrue(switchOn(0) && switchOn(1));
		assertFalse(switchOn(2));
		// The footer lists the enabled features, joined with " , ".
		assertEquals("一键加速 已启动 , 深度加速 已启动", text(R.id.panel_footer_text));
		page.oneKeyEnabled = false;
		page.refreshUi();
		assertEquals("深度加速 已启动", text(R.id.panel_footer_text));
		page.protectEnabled = true;
		// Protection is set on, but unplugging the charger turns every switch off, so switches
		// depend on the charger as well as the flags.
		battery(60, false);
		assertFalse(switchOn(0) || switchOn(1) || switchOn(2));
	}
}
