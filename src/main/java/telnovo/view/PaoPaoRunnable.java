/*
 * Every 100 ms until stopped, requests a redraw, or clears the bubbles while paused.
 */
package telnovo.view;

import com.midenix.ThreadManager;

class PaoPaoRunnable implements Runnable {
	final PaoPaoView view;
	PaoPaoRunnable(PaoPaoView view){
		this.view = view;
	}	
	@Override
	public void run() {
		while(!view.stopped){
			ThreadManager.sleep(100);
			if(!view.paused){
				// 通知重绘
				view.handler.sendEmptyMessage(291);
			}else{
				// Same lock as onDraw, so clearing cannot overlap a draw.
				synchronized (view) {
					view.bubbles.clear();
				}
			}
		}
	}
		
}
