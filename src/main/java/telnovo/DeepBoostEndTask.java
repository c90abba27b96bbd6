/*
 * Posts deep-boost end (event 3) as a simple event, then detailed with stage 1.
 */
package telnovo;

import com.midenix.ThreadManager;

/**
 * 深度加速结束任务线程
 */
class DeepBoostEndTask implements Runnable {
	
	@Override
	public void run() {
		
		ChargeScheduler.dispatchSimple(3, null);
		ThreadManager.sleep(0L);
		
		ChargeScheduler.dispatchDetailed(3, 1, null);
	}
}
