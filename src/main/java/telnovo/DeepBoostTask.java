/*
 * Posts event 2, then after ThreadManager.sleep(8000L) a detailed event: stage 1 if connected,
 * else -1.
 */
package telnovo;

import com.midenix.ThreadManager;

/**
 * 深度加速任务线程
 */
class DeepBoostTask implements Runnable {
	
	@Override
	public void run() {
		
		ChargeScheduler.dispatchSimple(2, null);
		ThreadManager.sleep(8000L);
		
		ChargeScheduler.dispatchDetailed(2,
						ChargeScheduler.connected ? 1 : -1, null);
	}
}
