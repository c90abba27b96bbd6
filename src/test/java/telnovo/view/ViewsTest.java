/*
 * Robolectric tests that exercise PaoPaoView's bubble counter and pause behaviour, and
 * LoadingView's dot colours and radius rotation, by reading private fields through reflection and
 * driving one animation step by hand.
 */
package telnovo.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.midenix.telnovo.R;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Reads a private field; getDeclaredField looks only at the runtime class itself, so fields
	 * inherited from a superclass are not found.
	 */
	private static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	@Test
	public void bubbleCountResetsToFourBelowZero() throws Exception {
		PaoPaoView view = new PaoPaoView(app);
		view.changeBubbleCount(-4);
		assertEquals(0, field(view, "bubbleCount"));
		view.changeBubbleCount(2);
		view.changeBubbleCount(-3);
		// Worked case: 0 + 2 - 3 = -1, which is below zero, so the counter is expected to jump to
		// 4.
		assertEquals(4, field(view, "bubbleCount"));
	}

	@Test
	public void pausedBubblesAreClearedOnlyBetweenDraws() throws Exception {
		PaoPaoView view = new PaoPaoView(app);
		view.draw(new Canvas(Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888)));
		try {
			// Holds the view as onDraw does while it walks the batches.
			synchronized (view) {
				view.setPauseMaoPao(true);
				// While this test holds the monitor, the paused view must not clear the bubbles.
				Thread.sleep(300);
				assertFalse(view.bubbles.isEmpty());
			}
			// Once the monitor is released, polls up to five seconds for the clearing to happen.
			long end = System.currentTimeMillis() + 5000;
			while (!view.bubbles.isEmpty() && System.currentTimeMillis() < end)
				Thread.sleep(20);
			assertTrue(view.bubbles.isEmpty());
		} finally {
			// Stops the view's thread even if an assertion fails.
			view.setStopMaoPao(true);
		}
	}

	@Test
	public void loadingDotsUseArray2131492866AndRadiiRotateRight() throws Exception {
		final LoadingView view = new LoadingView(app);
		view.stop();
		view.draw(new Canvas(Bitmap.createBitmap(120, 20, Bitmap.Config.ARGB_8888)));
		assertEquals(R.array.loading_colors, 2131492866);
		assertArrayEquals(app.getResources().getIntArray(R.array.loading_colors), (int[]) field(view, "colors"));
		assertArrayEquals(new int[] { 2, 2, 2, 2, 3, 4 }, view.radii);

		((Thread) field(view, "animThread")).join(2000);
		view.radii = new int[] { 1, 2, 3, 4, 5, 6 };
		view.stopped = false;
		// Swallows the reschedule and stops the view, so run performs exactly one step.
		view.handler = new Handler(Looper.getMainLooper()) {
			@Override
			public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
				view.stop();
				return true;
			}
		};
		new LoadingRunnable(view).run();
		// The last radius moves to the front: a rotation right by one.
		assertArrayEquals(new int[] { 6, 1, 2, 3, 4, 5 }, view.radii);
	}
}
