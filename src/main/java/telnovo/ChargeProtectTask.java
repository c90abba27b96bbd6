/*
 * Posts event 4, then after ThreadManager.sleep(6000L) a detailed event: stage 1 if still
 * connected, else -1.
 */
package telnovo;

import com.midenix.ThreadManager;

/**
 * 充电保护任务线程
 */
class ChargeProtectTask implements Runnable {
	
	@Override
	public void run() {
		
		ChargeScheduler.dispatchSimple(4, null);
		ThreadManager.sleep(6000L);
		
		ChargeScheduler.dispatchDetailed(4,
						ChargeScheduler.connected ? 1 : -1, null);
	}
}
