package telnovo;

import android.content.Context;

import net.youmi.android.AdManager;
import net.youmi.android.spot.SpotManager;

/**
 * 插屏广告管理类
 */
public class SpotAdLoader {
	
	/**
	 * 创建广告加载器
	 */
	public static SpotAdLoader create(Context context) {
		
		// The SDK init runs at most once per process from this class.
		if (uninitialized) {
			AdManager.getInstance(context).init(appId, appSecret, false);
			uninitialized = false;
		}
		// Ads are requested on every create, not only the first one.
		SpotManager.getInstance(context).loadSpotAds();
		
		return new SpotAdLoader(context);
	}
	
	// 构造方法
	private SpotAdLoader(Context context) {
		this.context = context;
	}
	
	// 成员变量
	private Context context;
	
	// 类变量
	private static boolean uninitialized = true;
	
	private static String appId = "YOUR_APP_ID";
	private static String appSecret = "YOUR_APP_SECRET";
}
