/*
 * Starts each boost or protection task on a fresh thread and relays task events to listeners.
 * Tasks call dispatchSimple or dispatchDetailed, which post to one of two Handlers that call every
 * ChargeListener in the static list. setConnected writes the volatile flag that tasks read after
 * their pause.
 */
package telnovo;

import android.os.Handler;

import com.midenix.ThreadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 充电调度服务
 */
public class ChargeScheduler {

	/**
	 * 分发简要事件
	 */
	static void dispatchSimple(int event, Object data) {
		
		// what is 291 for both kinds and is read by neither handler; arg1 carries the event code.
		simpleHandler.obtainMessage(291, event, 0, data).sendToTarget();
	}
	
	/**
	 * 分发详细事件
	 */
	static void dispatchDetailed(int event, int stage, Object data) {
		
		detailedHandler.obtainMessage(291, event, stage, data).sendToTarget();
	}
	
	/**
	 * 设置充电器已连接标志
	 */
	public static void setConnected(boolean connected) {
		
		ChargeScheduler.connected = connected;
	}
	
	/**
	 * 启动一键加速任务
	 */
	public static void startOneKeyBoost() {
		
		ThreadManager.createThread(new OneKeyBoostTask()).start();
	}
	
	/**
	 * 停止一键加速任务
	 */
	public static void stopOneKeyBoost() {
		
		ThreadManager.createThread(new OneKeyBoostEndTask()).start();
	}
	
	/**
	 * 启动深度加速任务
	 */
	public static void startDeepBoost() {
		
		ThreadManager.createThread(new DeepBoostTask()).start();
	}
	
	/**
	 * 停止深度加速任务
	 */
	public static void stopDeepBoost() {
		
		ThreadManager.createThread(new DeepBoostEndTask()).start();
	}
	
	/**
	 * 启动充电保护任务
	 */
	public static void startChargeProtect() {
		
		ThreadManager.createThread(new ChargeProtectTask()).start();
	}
	
	/**
	 * 停止充电保护任务
	 */
	public static void stopChargeProtect() {
		
		ThreadManager.createThread(new ChargeProtectEndTask()).start();
	}
	
	/**
	 * 注册到事件广播列表
	 */
	public static void addListener(ChargeListener listener) {
		
		// The list is created on the first add; duplicates are kept, and remove drops one
		// occurrence.
		if (listeners == null) {
			listeners = new ArrayList<ChargeListener>();
		}
		listeners.add(listener);
	}
	
	/**
	 * 从事件广播列表删除
	 */
	public static void removeListener(ChargeListener listener) {
		
		if (listeners != null)
			listeners.remove(listener);
	}
	
	// 成员变量
	static List<ChargeListener> listeners;
	static volatile boolean connected;
	/**
	 * Built during class initialization, so both Handlers bind to the Looper of the thread that
	 * first uses ChargeScheduler, and listener callbacks run on that thread.
	 */
	private static Handler simpleHandler = new SimpleEventHandler();
	private static Handler detailedHandler = new DetailedEventHandler();
}
