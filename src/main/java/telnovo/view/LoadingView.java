/*
 * Draws six coloured dots in a row whose radii rotate over time. Size, positions, radii, colours
 * and paint are computed lazily on the first draw from the canvas size. That draw also starts the
 * thread that rotates the radii and posts redraws through the handler until stop is called.
 */
package telnovo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.midenix.telnovo.R;

public class LoadingView extends View {
	private Context context;
	private int circlePositions[][], radiusStep, colors[], width, height;
	int[] radii;
	private Runnable animRunnable;
	private Thread animThread;
	Handler handler;
	private Paint paint;
	boolean stopped;
	
	public LoadingView(Context context) {
		super(context);
		initContext();
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initContext();
	}

	public LoadingView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initContext();
	}
	
	private void initContext(){
		context = getContext();
		handler = new LoadingHandler(this);
		animRunnable = new LoadingRunnable(this);
	}
	
	public void stop(){
		stopped = true;
	}
	
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(width <= 0) 
			width = canvas.getWidth();
		if(height <= 0)
			height = canvas.getHeight();
		// A width of 600 gives a step of 100, so the centres fall at 50, 150 … 550, all at half
		// height.
		if(radiusStep <= 0)
			radiusStep = width / 6;
		if(circlePositions == null){
			circlePositions = new int[6][2];
			int startX, startY = height/2;
			for (int i = 0; i < circlePositions.length; i++) {
				startX = radiusStep / 2 + radiusStep * i;
				circlePositions[i][0] = startX;
				circlePositions[i][1] = startY;
			}
		}
		if(radii == null){
			radii = new int[6];
			for(int i=0; i<radii.length; i++){
				// With a step of 100 the radii start as 10, 11, 12, 14, 16, 20.
				radii[i] = radiusStep / (10 - i);
			}
		}
		// The array needs at least six entries for the draw loop.
		if(colors == null){
			// 圆点颜色数组资源
			colors = context.getResources().getIntArray(R.array.loading_colors);
		}
		if(paint == null){
			paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
		}
		int x, y, r, color;
		for(int i=0; i<circlePositions.length; i++){
			color = colors[i];
			r = radii[i];
			x = circlePositions[i][0];
			y = circlePositions[i][1];
			paint.setColor(color);
			canvas.drawCircle(x, y, r, paint);
			Log.e("radius", ""+i);
		}
		// Started only after the radii exist, since the runnable would fail on a null array; never
		// cleared, so stop is final.
		if(animThread == null) {
			animThread = new Thread(animRunnable);
			animThread.start();
		}
	}
}
