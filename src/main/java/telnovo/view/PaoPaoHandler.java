/*
 * Turns any message into a redraw of its bubble view on the handler's thread.
 */
package telnovo.view;

import android.os.Handler;
import android.os.Message;

class PaoPaoHandler extends Handler{
	final PaoPaoView view;
	PaoPaoHandler(PaoPaoView view){
		this.view = view;
	}
	@Override
	public void handleMessage(Message msg) {
		view.invalidate();
	}
}
