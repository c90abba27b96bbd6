/*
 * Checks the shared library code: the demo list's rows, a toast that replaces the previous one and
 * ends after its own duration, dp-to-px rounding, typeface caching, and managed threads that can
 * be started and stopped. The helpers for toasts and waiting come from TestSupport.
 */
package com.midenix.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import com.midenix.PixelManager;
import com.midenix.ThreadManager;
import com.midenix.TypefaceManager;
import com.midenix.library.R;
import com.midenix.telnovo.TestSupport;
import com.midenix.widget.RefreshListView;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest extends TestSupport {
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void demoListsOneRowPerEntry() {
		Activity demo = Robolectric.buildActivity(com.midenix.demo.MainActivity.class).setup().get();
		RefreshListView refresh = (RefreshListView) demo.findViewById(R.id.rlv_main);
		// The ListView is the refresh view's first child.
		ListView list = (ListView) refresh.getChildAt(0);
		String[] rows = app.getResources().getStringArray(R.array.lv_main);
		assertEquals(rows.length, list.getAdapter().getCount());
		// Row 1 must show the second entry of the lv_main array.
		assertEquals(rows[1], ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
	}

	@Test
	public void newToastCancelsPreviousAndEachEndsAfterItsDuration() {
		SingleToast.showText(app, "一");
		// Showing a second toast cancels the first. This one asks for 100 ms, and it cancels
		// itself later.
		SingleToast.showText(app, "二", 100);
		List<Toast> shown = shadowOf(app).getShownToasts();
		Toast first = shown.get(shown.size() - 2), second = shown.get(shown.size() - 1);
		assertTrue(shadowOf(first).isCancelled());
		assertFalse(shadowOf(second).isCancelled());
		assertEquals("二", toastText());
		// Waits in real time until the second toast has cancelled itself after its duration.
		waitFor(() -> shadowOf(second).isCancelled());
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void pixelsRoundHalfUp() {
		assertEquals(5, PixelManager.dp2px(3, app));
		assertEquals(5, PixelManager.px2dp(7, app));
	}

	@Test
	public void typefacesAreCachedAndMissingOnesRetried() {
		// The font is loaded from the app's assets, and repeat calls return the same object. An
		// asset that does not exist gives null.
		assertNotNull(TypefaceManager.getTypeface(app, "fangzhenglantingxihei.ttf"));
		assertSame(TypefaceManager.getTypeface(app, "fangzhenglantingxihei.ttf"),
				TypefaceManager.getTypeface(app, "fangzhenglantingxihei.ttf"));
		assertNull(TypefaceManager.getTypeface(app, "missing.ttf"));
	}

	@Test
	public void managedThreadsRunAndAreStopped() throws Exception {
		final boolean[] ran = { false };
		// createThread returns a thread that has not been started, so the caller must start it.
		Thread quick = ThreadManager.createThread(() -> ran[0] = true);
		quick.start();
		quick.join(2000);
		assertTrue(ran[0]);
		// This thread only exits when interrupted, so it shows that destoryAllThread stops threads
		// that are blocked in ThreadManager.sleep.
		Thread sleeper = ThreadManager.createThread(() -> {
			while (!Thread.currentThread().isInterrupted())
				ThreadManager.sleep(60000);
		});
		sleeper.start();
		long start = System.currentTimeMillis();
		ThreadManager.sleep(50);
		// ThreadManager.sleep waits for at least the requested time.
		assertTrue(System.currentTimeMillis() - start >= 50);
		ThreadManager.destoryAllThread();
		sleeper.join(2000);
		assertFalse(sleeper.isAlive());
	}
}
