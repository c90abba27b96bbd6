/*
 * Turns any message into a redraw of its loading view on the handler's thread.
 */
package telnovo.view;

import android.os.Handler;
import android.os.Message;

class LoadingHandler extends Handler {
	final LoadingView view;
	LoadingHandler(LoadingView view){
		this.view = view;
	}		
	
	@Override
	public void handleMessage(Message msg) {
		view.invalidate();
	}
}
