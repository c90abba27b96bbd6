/*
 * Wraps the offers-wall and points managers for one Context. create initializes the ad SDK once
 * per class load, signals an app launch on every call, and returns a new wrapper whose methods
 * forward to the two managers fetched in the constructor.
 */
package telnovo;

import android.app.Activity;
import android.content.Context;

import net.youmi.android.AdManager;
import net.youmi.android.offers.OffersManager;
import net.youmi.android.offers.PointsManager;

/**
 * 积分墙管理类
 */
public class OffersWall {
	
	/**
	 * 创建墙对象
	 */
	public static OffersWall create(Context context) {
		
		// This flag is separate from the one in SpotAdLoader, so each of the two classes runs the
		// SDK init once.
		if (uninitialized) {
			AdManager.getInstance(context).init(appId, appSecret, false);
			uninitialized = false;
		}
		OffersManager.getInstance(context).onAppLaunch();
		
		return new OffersWall(context);
	}
	
	/**
	 * 显示积分墙界面
	 */
	public void showOffers() {
		
		offersManager.showOffersWall();
	}
	
	/**
	 * 在对话框中显示积分墙界面
	 */
	public void showOffersDialog() {
		
		// context must be an Activity here, or the cast throws ClassCastException.
		offersManager.showOffersWallDialog((Activity) context);
	}
	
	/**
	 * 查询用户积分
	 */
	public int queryPoints() {
		
		return pointsManager.queryPoints();
	}
	
	/**
	 * 消费用户的积分
	 */
	public boolean spendPoints(int points) {
		
		return pointsManager.spendPoints(points);
	}
	
	// 构造方法
	private OffersWall(Context context) {
		
		this.context = context;
		offersManager = OffersManager.getInstance(this.context);
		pointsManager = PointsManager.getInstance(this.context);
	}
	
	// 成员变量
	private Context context;
	private OffersManager offersManager;
	private PointsManager pointsManager;
	
	// 类变量
	private static boolean uninitialized = true;
	
	private static String appId = "YOUR_APP_ID";
	private static String appSecret = "YOUR_APP_SECRET";
}
