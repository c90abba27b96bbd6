/*
 * Reports whether Wi-Fi is connected by fetching the Wi-Fi NetworkInfo from ConnectivityManager
 * and returning its isConnected flag.
 */
package telnovo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络处理的工具类
 */
public class NetworkUtils {
	
	/**
	 * 是否已连接上WIFI
	 */
	public static boolean isWifiConnected(Context context) {
		
		ConnectivityManager connectivity = (ConnectivityManager)
				context.getSystemService(Context.CONNECTIVITY_SERVICE);
		
		NetworkInfo info = connectivity.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		
		return info.isConnected();
	}
}
