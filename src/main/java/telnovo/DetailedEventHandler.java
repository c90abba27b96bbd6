/*
 * Hands each queued detailed message to every registered listener: arg1 is the event, arg2 the
 * stage.
 */
package telnovo;

import android.os.Handler;
import android.os.Message;

/**
 * 详细事件处理器
 */
class DetailedEventHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		
		if (ChargeScheduler.listeners != null) {
			for (ChargeListener listener : ChargeScheduler.listeners) {
				listener.onDetailedEvent(msg.arg1, msg.arg2, msg.obj);
			}
		}
	}
}
