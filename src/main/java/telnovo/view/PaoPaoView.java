/*
 * Animates white bubbles rising from the bottom edge. Each draw lifts, jitters, fades and grows
 * every stored bubble, drops groups that have fully faded, then spawns a new group below the
 * bottom. The first draw starts a thread that requests a redraw every 100 ms; pausing stops
 * redraws and clears the list, and stopping ends the thread. onDraw locks the view so that
 * clearing cannot run mid-draw.
 */
package telnovo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PaoPaoView extends View {
	private Context context;
	private boolean threadNotStarted = true;	//刷新线程是否尚未启动
	private int bubbleCount = 4, canvasWidth = -1, canvasHeight = -1, bubbleRadius = -1, alpha = 85;
	/**
	 * The radius is kept times ten, so the +4 growth per frame adds 0.4 px.
	 */
	List<int[][]> bubbles = new ArrayList<int[][]>();			//泡泡阵列[id][0-3] x,y,alpha,r
	final Handler handler = new PaoPaoHandler(this);
	final Runnable runnable = new PaoPaoRunnable(this);
	boolean paused, stopped;

	public PaoPaoView(Context context) {
		super(context);
		initContext();
	}

	public PaoPaoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContext();
	}

	public PaoPaoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initContext();
	}
	
	private void initContext(){
		this.context = getContext();
	}
	
	private void drawBubbles(Canvas canvas, Paint paint){
		int bubbleCount = this.bubbleCount,
			bubbleItemCount = 4;
		int[][] bubble = new int[bubbleCount][bubbleItemCount];
		paint.setAlpha(this.alpha);
		for(int i=0; i<bubbleCount; i++){
			// Spawn y is the canvas height plus 0 to 49, at or below the bottom edge.
			int x = (int)(Math.random() * canvasWidth),
				y = canvasHeight + (int)(Math.random() * 50);
			canvas.drawCircle(x, y, bubbleRadius, paint);
			bubble[i][0] = x; 
			bubble[i][1] = y;
			bubble[i][2] = this.alpha;
			bubble[i][3] = bubbleRadius * 10;
		}
		bubbles.add(bubble);
	}
	
	private void startThread(){
		threadNotStarted = false;
		(new Thread(runnable)).start();
	}
	
	/**
	 * 改变泡泡数
	 * @param c 改变的数量
	 */
	public void changeBubbleCount(int c){
		int afterChange = bubbleCount + c;
		// A negative result resets to 4 rather than 0: a count of 2 changed by -3 gives 4.
		if(afterChange < 0)
			bubbleCount = 4;
		else
			bubbleCount = afterChange;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		if(canvasWidth == -1)
			canvasWidth = canvas.getWidth();
		if(canvasHeight == -1)
			canvasHeight = canvas.getHeight();
		if(bubbleRadius == -1)
			bubbleRadius = canvasWidth / 80;
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		for(int a=0; a<bubbles.size(); a++){
			int[][] bubble = bubbles.get(a);
			boolean isInvisible = true;
			for(int[] b : bubble){
				// On an 800x800 canvas the radius is 10, so each frame lifts a bubble 13 px and
				// cuts its alpha by 85/30.5, about 2.8, which truncates to 3; the bubble
				// disappears after 29 frames, about 377 px up.
				int x = b[0] + ((int)(Math.random() * 10)) - 5,
					y = b[1] - (bubbleRadius + 3),
					alpha = (int)(b[2] - this.alpha / (canvasHeight/(bubbleRadius+3)/2f)),
					r = b[3] + 4;
				b[0] = x;
				b[1] = y;
				b[2] = alpha;
				b[3] = r;
				if(alpha >= 0){
					if(isInvisible)
						isInvisible = false;
					paint.setAlpha(alpha);
					canvas.drawCircle(x, y, r/10, paint);
				}
			}
			// A group is removed only when all its bubbles have faded; a-- keeps the index on the
			// next group.
			if(isInvisible)
				bubbles.remove(a--);
		}
		drawBubbles(canvas, paint);
		if(threadNotStarted)
			startThread();
	}

	public void setPauseMaoPao(boolean isPause) {
		this.paused = isPause;
	}
	
	public void setStopMaoPao(boolean isStop){
		this.stopped = isStop;
	}
}
