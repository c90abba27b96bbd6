/*
 * Hands each queued simple message to every registered listener as onSimpleEvent(arg1, obj); arg2
 * is ignored.
 */
package telnovo;

import android.os.Handler;
import android.os.Message;

/**
 * 简要事件处理器
 */
class SimpleEventHandler extends Handler {
	
	@Override
	public void handleMessage(Message msg) {
		
		if (ChargeScheduler.listeners != null) {
			for (ChargeListener listener : ChargeScheduler.listeners) {
				listener.onSimpleEvent(msg.arg1, msg.obj);
			}
		}
	}
}
