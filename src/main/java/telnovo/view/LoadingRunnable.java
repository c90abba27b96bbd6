/*
 * Every 130 ms until the view is stopped, rotates its radii one place right and asks the handler
 * to redraw.
 */
package telnovo.view;

import com.midenix.ThreadManager;

class LoadingRunnable implements Runnable {
	final LoadingView view;
	LoadingRunnable(LoadingView view){
		this.view = view;
	}	
	@Override
	public void run() {
		while(!view.stopped){
			ThreadManager.sleep(130);
			// 半径循环右移一位
			int length = view.radii.length;
			// Radii 10, 11, 12 become 12, 10, 11.
			int rtemp = view.radii[length - 1], next;
			for(int i = 0; i < length; i++){
				next = view.radii[i];
				view.radii[i] = rtemp;
				rtemp = next;
			}
			// 通知重绘
			view.handler.sendEmptyMessage(291);
		}
	}		
}
