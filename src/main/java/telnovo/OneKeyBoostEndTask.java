/*
 * Posts one-key-boost end (event 1) as a simple event, then detailed with stage 1.
 */
package telnovo;

import com.midenix.ThreadManager;

/**
 * 一键加速结束任务线程
 */
class OneKeyBoostEndTask implements Runnable {
	
	@Override
	public void run() {
		
		ChargeScheduler.dispatchSimple(1, null);
		ThreadManager.sleep(0L);
		
		ChargeScheduler.dispatchDetailed(1, 1, null);
	}
}
