/*
 * Posts charge-protection end (event 5) as a simple event, then detailed with stage 1.
 */
package telnovo;

import com.midenix.ThreadManager;

/**
 * 充电保护结束任务线程
 */
class ChargeProtectEndTask implements Runnable {
	
	@Override
	public void run() {
		
		ChargeScheduler.dispatchSimple(5, null);
		ThreadManager.sleep(0L);
		
		ChargeScheduler.dispatchDetailed(5, 1, null);
	}
}
