/*
 * Posts event 0, then after ThreadManager.sleep(4000L) a detailed event: stage 1 if connected,
 * else -1.
 */
package telnovo;

import com.midenix.ThreadManager;

/**
 * 一键加速任务线程
 */
class OneKeyBoostTask implements Runnable {
	
	@Override
	public void run() {
		
		ChargeScheduler.dispatchSimple(0, null);
		ThreadManager.sleep(4000L);
		
		ChargeScheduler.dispatchDetailed(0,
						 ChargeScheduler.connected ? 1 : -1, null);
	}
}
