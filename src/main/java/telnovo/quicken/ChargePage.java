/*
 * Builds the charging-boost control panel: onInitView finds the views, applies the saved theme
 * colour and registers a listener with ChargeScheduler, and refreshUi redraws the action text,
 * footer and feature rows from the connected flag and the three enabled flags. Clicks and
 * confirmation dialogs route to the toggle methods, which check the charger and then the matching
 * running flag before asking ChargeScheduler to start a task. Charge protection must first be
 * unlocked, and the unlock is kept in the group_default preferences. Callers must call
 * unregisterListener when the page goes away, since the scheduler's static list keeps the
 * listener.
 */
package telnovo.quicken;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import telnovo.ChargeListener;
import telnovo.ChargeScheduler;
import telnovo.OffersWall;
import telnovo.SettingsStore;
import telnovo.view.PaoPaoView;

import com.midenix.AdapterAbsListView;
import com.midenix.TypefaceManager;
import com.midenix.app.MenuDialog;
import com.midenix.app.MessageDialog;
import com.midenix.telnovo.BrowserActivity;
import com.midenix.telnovo.R;
import com.midenix.view.SingleToast;

import java.util.ArrayList;
import java.util.List;

import net.youmi.android.spot.SpotManager;

/**
 * 充电加速控制面板
 */
@SuppressLint("NewApi")
public class ChargePage extends BaseView implements OnClickListener {
	
	public ChargePage(Context context) {
		
		super(context);
		// Runs after all field initializers, so context, prefs, inflater and levelColors are
		// already set by this point.
		super.inflateLayout(R.layout.layout_control_panel);
	}
	
	/**
	 * Overrides a BaseView hook; every lookup must come before refreshUi, which writes to
	 * bubbleView, actionText, the footer views and the list adapter.
	 */
	@Override
	protected void onInitView() {
		
		headerLayout = (RelativeLayout) findView(R.id.panel_header);
		oneKeyLayout = (RelativeLayout) findView(R.id.panel_action);
		colorLayout = (RelativeLayout) findView(R.id.panel_color);
		titleText = (TextView) findView(R.id.panel_title);
		bubbleView = (PaoPaoView) findView(R.id.panel_paopao);
		pointsText = (TextView) findView(R.id.panel_points);
		actionText = (TextView) findView(R.id.panel_action_text);
		footerLayout = (RelativeLayout) findView(R.id.panel_footer);
		footerText = (TextView) findView(R.id.panel_footer_text);
		featureList = (ListView) findView(R.id.panel_feature);
		
		infoButton = (ImageView) findView(R.id.panel_info);
		closeButton = (ImageView) findView(R.id.panel_close);
		menuButton = (ImageView) findView(R.id.panel_menu);
		browserButton = (ImageView) findView(R.id.panel_browser);
		
		// Only the battery-level text gets the custom typeface.
		Typeface typeface = TypefaceManager.getTypeface(context, "fangzhenglantingxihei.ttf");
		pointsText.setTypeface(typeface);
		
		featureAdapter = new AdapterAbsListView();
		featureList.setAdapter(featureAdapter);
		
		int defaultColor = context.getResources().getColor(R.color.theme_color);
		// The saved theme colour lives under themeColor in group_default; the resource colour is
		// used until one is saved.
		int savedColor = prefs.getInt("themeColor", defaultColor);
		
		titleText.setBackgroundColor(savedColor);
		footerText.setTextColor(savedColor);
		
		refreshUi();
		
		// Each call adds one more entry to the scheduler's static list, so the page stays
		// reachable until unregisterListener removes it.
		ChargeScheduler.addListener(chargeListener);
	}
	
	@Override
	protected void onInitData() {
		
		oneKeyLayout.setOnClickListener(this);
		infoButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		menuButton.setOnClickListener(this);
		browserButton.setOnClickListener(this);
		
		featureList.setOnItemClickListener(new FeatureItemClickListener(this));
	}
	
	/**
	 * 设置电池电量
	 */
	public void setBatteryLevel(int batteryLevel) {
		
		// Picks a colour by threshold: 50 and up uses index 3, 30 to 49 index 2, 15 to 29 index 1,
		// anything lower (negatives too) index 0; for example 42 gives index 2.
		int batteryColor = levelColors[0];
		if (batteryLevel >= 50)
			batteryColor = levelColors[3];
		else if (batteryLevel >= 30)
			batteryColor = levelColors[2];
		else if (batteryLevel >= 15)
			batteryColor = levelColors[1];
		
		pointsText.setTextColor(batteryColor);
		
		Spanned spanned = Html.fromHtml("<font><b>" + batteryLevel + "</b></font>");
		pointsText.setText(spanned);
	}
	
	/**
	 * 设置底部文本和点击效果
	 */
	public void setFooter(CharSequence text, OnClickListener listener) {
		
		// Null, empty or whitespace-only text hides the footer with INVISIBLE, which keeps its
		// space in the layout; for example "  " hides it.
		int visibility = (text == null || text.toString().trim().isEmpty()) ? View.INVISIBLE : View.VISIBLE;
		footerLayout.setVisibility(visibility);
		footerText.setText(text);
		
		footerText.setOnClickListener(listener);
	}
	
	/**
	 * 设置充电器的连接状态
	 */
	public void setConnected(boolean connected) {
		
		// The scheduler copy is what task threads read after their pause; the field here drives
		// only this page's drawing.
		ChargeScheduler.setConnected(connected);
		this.connected = connected;
		
		refreshUi();
	}
	
	/**
	 * 刷新用户界面
	 */
	public void refreshUi() {
		
		if (connected) {
			bubbleView.setPauseMaoPao(false);
			bubbleView.setVisibility(View.VISIBLE);
			
			// With both one-key and deep boost enabled the footer reads "一键加速 已启动 , 深度加速 已启动";
			// with neither the string is empty and setFooter hides the footer.
			StringBuffer buffer = new StringBuffer();
			if (oneKeyEnabled) {
				buffer.append("一键加速 已启动");
			}
			if (deepBoostEnabled) {
				if (oneKeyEnabled) {
					buffer.append(" , ");
				}
				buffer.append("深度加速 已启动");
			}
			setFooter(buffer.toString().trim(), null);
			if (oneKeyEnabled) {
				actionText.setText("关闭加速");
			} else {
				actionText.setText("一键加速");
			}
		} else {
			bubbleView.setPauseMaoPao(true);
			bubbleView.setVisibility(View.INVISIBLE);
			
			// While disconnected the footer shows a red prompt and the enabled flags do not affect
			// the footer or action text.
			setFooter(Html.fromHtml("<font color='#ff0000'><b>请先连接充电器！</b></font>"), null);
			actionText.setText("请先充电");
		}
		
		// Rows are rebuilt on each call: three toggle rows in the fixed order one-key, deep boost,
		// protection, then one text row.
		featureAdapter.removeAll();
		
		features.clear();
		DialogContent oneKey = new DialogContent(this);
		oneKey.title = "一键加速";
		oneKey.message = "一键启动，充电速度快人一步！";
		// The toggle is on only while the feature is enabled and a charger is connected.
		oneKey.enabled = (oneKeyEnabled && connected);
		features.add(oneKey);
		
		DialogContent deepBoost = new DialogContent(this);
		deepBoost.title = "深度加速";
		deepBoost.message = "智能调整内核，深度加快充电速度！";
		deepBoost.enabled = (deepBoostEnabled && connected);
		features.add(deepBoost);
		
		DialogContent protect = new DialogContent(this);
		protect.title = "充电保护";
		protect.message = "防止电流过大对电池造成伤害！";
		protect.enabled = (protectEnabled && connected);
		features.add(protect);
		
		for (DialogContent feature : features) {
			addToggleRow(feature.title, feature.message, feature.enabled);
		}
		
		addTextRow(Html.fromHtml("<font color='#ff3300'>推荐应用</font>"), "最新好玩的游戏、应用，一起来玩吧。");
		
		featureAdapter.notifyDataSetChanged();
	}
	
	/**
	 * 取消广播列表中的监听器
	 */
	public void unregisterListener() {
		
		// Removes the single chargeListener instance created with this page, the same one
		// onInitView registered.
		ChargeScheduler.removeListener(chargeListener);
	}
	
	public void onResume() {}
	
	public void onPause() {}
	
	@Override
	public void onClick(View v) {
		
		final int id = v.getId();
		
		switch (id) {
		case R.id.panel_action: {
			// When one-key boost is enabled the tap asks for confirmation before closing;
			// otherwise it tries to start it.
			if (oneKeyEnabled)
				confirmCloseOneKey();
			else
				toggleOneKey();
			break;
		}
		case R.id.panel_info: {
			showInfo();
			break;
		}
		case R.id.panel_close: {
			((Activity) context).finish();
			break;
		}
		case R.id.panel_menu: {
			showMenu();
			break;
		}
		case R.id.panel_browser: {
			Intent intent = new Intent();
			intent.setClass(context, BrowserActivity.class);
			context.startActivity(intent);
			break;
		}
		}
	}
	
	/**
	 * 启动一键加速
	 */
	final void toggleOneKey() {
		
		// Checks run in order: no charger shows a toast, a set oneKeyRunning shows another, and
		// only then is a new task thread started; this method sets neither the enabled nor the
		// running flags.
		if (!connected) {
			SingleToast.showText(context, "请先连接充电器！");
		} else if (oneKeyRunning) {
			SingleToast.showText(context, "一键加速启动中~~");
		} else {
			ChargeScheduler.startOneKeyBoost();
		}
	}
	
	/**
	 * 确认关闭一键加速
	 */
	final void confirmCloseOneKey() {
		
		if (!connected) {
			SingleToast.showText(context, "请先连接充电器！");
		} else {
			// Cancel gets no listener; confirm hands off to ToggleClickListener, which receives
			// this page.
			MessageDialog dialog = new MessageDialog(context);
			dialog.setTitle("关闭一键加速");
			dialog.setMessage("关闭【一键加速】后，充电速度将变慢，确定关闭吗？");
			dialog.setButton1("取消", null);
			dialog.setButton2("确定", new ToggleClickListener(this));
			dialog.show();
		}
	}
	
	/**
	 * 启动深度加速
	 */
	final void toggleDeepBoost() {
		
		// Same guard order as toggleOneKey, using deepBoostRunning.
		if (!connected) {
			SingleToast.showText(context, "请先连接充电器！");
		} else if (deepBoostRunning) {
			SingleToast.showText(context, "深度加速启动中~~");
		} else {
			ChargeScheduler.startDeepBoost();
		}
	}
	
	/**
	 * 确认关闭深度加速
	 */
	final void confirmCloseDeepBoost() {
		
		if (!connected) {
			SingleToast.showText(context, "请先连接充电器！");
		} else {
			MessageDialog dialog = new MessageDialog(context);
			dialog.setTitle("关闭深度加速");
			dialog.setMessage("关闭【深度加速】后，充电速度将变慢，确定关闭吗！");
			dialog.setButton1("取消", null);
			dialog.setButton2("确定", new DisableDeepClickListener(this));
			dialog.show();
		}
	}
	
	/**
	 * 解锁并启动充电保护
	 */
	final void toggleProtect() {
		
		// The unlock is checked before the charger, so a tap while disconnected can still record
		// the unlock and then shows the connect prompt. A balance of zero or more unlocks at a
		// cost of 0 points; only a negative balance shows the dialog and returns. Once the flag is
		// stored, later taps skip the points query.
		if (!isProtectUnlocked()) {
			// Each OffersWall.create call also signals an app launch to the SDK.
			int points = OffersWall.create(context).queryPoints();
			if (points < 0) {
				showUnlockDialog("充电保护", 0, points);
				return;
			}
			unlockProtect(0);
		}
		if (!connected) {
			SingleToast.showText(context, "请先连接充电器！");
		} else if (protectRunning) {
			SingleToast.showText(context, "充电保护启动中~~");
		} else {
			ChargeScheduler.startChargeProtect();
		}
	}
	
	/**
	 * 确认关闭充电保护
	 */
	final void confirmCloseProtect() {
		
		if (!connected) {
			SingleToast.showText(context, "请先连接充电器！");
		} else {
			MessageDialog dialog = new MessageDialog(context);
			dialog.setTitle("关闭充电保护");
			dialog.setMessage("关闭【充电保护】后，大电流将对电池造成伤害，确定关闭吗！");
			dialog.setButton1("取消", null);
			// Confirm hands off to EnableDeepClickListener with this page.
			dialog.setButton2("确定", new EnableDeepClickListener(this));
			dialog.show();
		}
	}
	
	/**
	 * 显示插屏广告
	 */
	final void showSpotAd() {
		
		// Ads are loaded again right before showing; SpotAdListener receives this page.
		SpotManager manager = SpotManager.getInstance(context);
		manager.loadSpotAds();
		manager.setAnimationType(SpotManager.ANIM_ADVANCE);
		manager.showSpotAds(context, new SpotAdListener(this));
	}
	
	/**
	 * 显示警告消息框
	 */
	final void showWarningDialog() {
		
		// Uses its own preferences file, group_dialog, apart from the page's group_default store.
		SettingsStore prefs = new SettingsStore(context, "group_dialog");
		// The key defaults to true, so the dialog shows until false is stored; the
		// don't-show-again listener receives this store.
		boolean flag = prefs.getBoolean("succeedOpenBaseQuicken", true);
		
		if (flag) {
			MessageDialog dialog = new MessageDialog(context);
			dialog.setTitle("温馨提示");
			dialog.setMessage("已成功开启【深度加速】，由于内核被优化调整用于加速充电，如需玩游戏请先关闭【深度加速】，否则将有可能损坏您的设备！");
			dialog.setButton1("不再提示", new OpenBaseSucceedListener(this, prefs));
			dialog.setButton2("确定", null);
			// Touching outside cannot dismiss it, leaving only the two buttons.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		}
	}
	
	/**
	 * 设置背景颜色并播放标题动画
	 */
	final void flashBackground(int color) {
		
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.anim_alpha);
		// The colour is applied to colorLayout at once, and ColorFadeListener is given the same
		// colour.
		colorLayout.setBackgroundColor(color);
		titleText.startAnimation(anim);
		
		anim.setAnimationListener(new ColorFadeListener(this, color));
	}
	
	/**
	 * 用积分解锁充电保护功能
	 */
	private void unlockProtect(int pointsCost) {
		
		// The flag is written before points are spent; isProtectUnlocked reads the same key with
		// default false.
		prefs.putBoolean("isUnlockChargingProtect", true);
		
		OffersWall.create(context).spendPoints(pointsCost);
		SingleToast.showText(context, "成功解锁【充电保护】功能");
	}
	
	/**
	 * 用户是否已解锁充电保护功能
	 */
	private boolean isProtectUnlocked() {
		
		return prefs.getBoolean("isUnlockChargingProtect", false);
	}
	
	/**
	 * 添加文本行视图
	 */
	private void addTextRow(CharSequence title, CharSequence message) {
		
		View view = inflater.inflate(R.layout.item_list_text, null);
		TextView titleView = (TextView) view.findViewById(R.id.item_text_title);
		TextView messageView = (TextView) view.findViewById(R.id.item_text_message);
		
		titleView.setText(title);
		messageView.setText(message);
		
		featureAdapter.addView(view);
	}
	
	/**
	 * 添加开关行视图
	 */
	private void addToggleRow(CharSequence title, CharSequence message, boolean enabled) {
		
		View view = inflater.inflate(R.layout.item_list_toggle, null);
		TextView titleView = (TextView) view.findViewById(R.id.feature_title);
		TextView messageView = (TextView) view.findViewById(R.id.feature_message);
		ImageView toggleButton = (ImageView) view.findViewById(R.id.feature_toggle);
		
		titleView.setText(title);
		messageView.setText(message);
		
		if (enabled)
			toggleButton.setImageResource(R.drawable.switch_on_normal);
		else
			toggleButton.setImageResource(R.drawable.switch_off_normal);
		
		featureAdapter.addView(view);
	}
	
	/**
	 * 显示积分不足的对话框
	 */
	private void showUnlockDialog(String tip, int unlockPoints, int currentPoints) {
		
		MessageDialog dialog = new MessageDialog(context);
		dialog.setTitle("金币不够");
		// Both amounts go into orange font spans; for example unlockPoints 100 and currentPoints
		// 20 read 仅需要 100金币 and 您只有 20金币.
		dialog.setMessage(Html.fromHtml(
						  "一次解锁，永久使用！" +
						  "解锁【" + tip + "】功能仅需要 <font color='#ff6600'>" + unlockPoints + "金币</font> ，" +
						  "而您只有 <font color='#ff6600'>" + currentPoints + "金币</font> ！" +
						  "您可以选择免费赚金币."
		));
		dialog.setButton1("取消", null);
		// The earn-coins button hands off to StopQuickenListener with this page.
		dialog.setButton2("免费赚金币", new StopQuickenListener(this));
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
	
	/**
	 * 控制面板菜单
	 */
	private void showMenu() {
		
		// Items are added in the order 更换皮肤, 给软件好评, 退出; ControlMenuDialog and MenuShowListener
		// each receive this page.
		MenuDialog dialog = new ControlMenuDialog(this, context);
		dialog.addMenuItem("更换皮肤");
		dialog.addMenuItem("给软件好评");
		dialog.addMenuItem("退出");
		dialog.setOnShowListener(new MenuShowListener(this, dialog));
		dialog.show();
	}
	
	final void showInfo() {
		
		ThemeColorDialog dialog = new ThemeColorDialog(this, context);
        dialog.show();
	}
	
	// 成员变量
	private RelativeLayout headerLayout;
	private RelativeLayout oneKeyLayout;
	private RelativeLayout colorLayout;
	TextView titleText;
	PaoPaoView bubbleView;
	private TextView pointsText;
	private TextView actionText;
	private RelativeLayout footerLayout;
	
	TextView footerText;
	private ListView featureList;
	
	private ImageView infoButton;
	private ImageView closeButton;
	ImageView menuButton;
	private ImageView browserButton;
	
	private AdapterAbsListView featureAdapter;
	
	/**
	 * Local mirror of the charger state; ChargeScheduler holds its own copy for the task threads.
	 */
	private boolean connected;
	/**
	 * Enabled flags drive the toggle drawables and footer; running flags only block a duplicate
	 * start. All are package-private, so other classes in telnovo.quicken can read and write them.
	 */
	boolean oneKeyEnabled;
	boolean deepBoostEnabled;
	boolean protectEnabled;
	boolean oneKeyRunning;
	boolean deepBoostRunning;
	boolean protectRunning;
	
	private List<DialogContent> features = new ArrayList<DialogContent>();
	
	/**
	 * Field initializers run after BaseView's constructor returns. getContext must work by
	 * then, and BaseView must not reach these fields while constructing.
	 */
	Context context = super.getContext();
	/**
	 * Must hold at least four colours, read by index 0 to 3 in setBatteryLevel.
	 */
	private int[] levelColors = context.getResources().getIntArray(R.array.level_colors);
	Dialog oneKeyDialog;
	Dialog deepBoostDialog;
	Dialog protectDialog;
	private LayoutInflater inflater = LayoutInflater.from(context);
	
	/**
	 * Same group_default file as the one-argument SettingsStore constructor; holds themeColor and
	 * the protection unlock flag.
	 */
	private SettingsStore prefs = new SettingsStore(context, "group_default");
	/**
	 * Created once per page so addListener and removeListener get the same instance;
	 * QuickenResultCallback receives this page.
	 */
	private ChargeListener chargeListener = new QuickenResultCallback(this);
}
