/*
 * Exercises the library dialogs inside the demo MainActivity. The cases are a message dialog's
 * text, buttons and callback; a base dialog collapsing an unset title and buttons; a menu dialog
 * firing both handlers; the outside-tap cancel rules; loader placement on overflow; context menu
 * placement; and a progress dialog tied to a background task. The shared helpers from TestSupport
 * press buttons and move the looper, either instantly or by a real sleep.
 */
package com.midenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.midenix.library.R;
import com.midenix.telnovo.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest extends TestSupport {
	/**
	 * JUnit creates a new instance for each test, so every test gets a fresh demo activity.
	 */
	private final Activity activity = Robolectric.buildActivity(com.midenix.demo.MainActivity.class).setup().get();

	@Test
	public void messageDialogShowsTextAndButtonsCloseAndCallBack() {
		final List clicked = new ArrayList();
		MessageDialog dialog = new MessageDialog(activity);
		dialog.setTitle("标题");
		dialog.setMessage("内容");
		// Button 1 has no listener, so only a press of button 2 can add to clicked.
		dialog.setButton1("取消", null);
		dialog.setButton2("确定", v -> clicked.add(v.getId()));
		dialog.show();
		assertEquals("标题", text(dialog, R.id.txt_dbase_title));
		assertEquals("内容", text(dialog, R.id.txt_dmessage_msg));
		assertEquals("确定", text(dialog, R.id.btn_ldbtns_2));
		press(2);
		assertFalse(dialog.isShowing());
		// The listener receives the pressed button view, so the recorded id shows that button 2's
		// callback ran before the dialog closed.
		assertEquals(R.id.btn_ldbtns_2, clicked.get(0));
		// A title that is set keeps its layout height. This is the opposite of the collapsed case
		// in the next test.
		assertNotEquals(0, dialog.findViewById(R.id.txt_dbase_title).getLayoutParams().height);
	}

	@Test
	public void unsetTitleAndButtonsCollapse() {
		BaseDialog dialog = new BaseDialog(activity);
		dialog.show();
		// With no title and no buttons, both areas are collapsed to a height of 0 and the
		// separator above the buttons is hidden.
		assertEquals(0, dialog.findViewById(R.id.txt_dbase_title).getLayoutParams().height);
		assertEquals(0, dialog.findViewById(R.id.lin_dbase_btns).getLayoutParams().height);
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.txt_dbase_cutline_content_btns).getVisibility());
	}

	@Test
	public void menuItemCallsBothHandlersAndCloses() {
		final List selected = new ArrayList();
		MenuDialog menu = new MenuDialog(activity) {
			@Override
			public void onMenuItemSelected(int index) {
				selected.add("item" + index);
			}
		};
		menu.addMenuItem("甲");
		menu.addMenuItem("乙");
		menu.setOnMenuItemSelectedListener((parent, view, position, id) -> selected.add("listener" + position));
		menu.show();
		// Lets the list attach and lay out before its adapter is read.
		idle();
		ListView list = (ListView) menu.findViewById(R.id.lv_dmenu_menu);
		assertEquals("乙", ((TextView) list.getAdapter().getView(1, null, list)).getText().toString());
		list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
		// The expected order shows that the overridden onMenuItemSelected runs before the
		// listener, and both run before the menu dismisses.
		assertEquals("[item1, listener1]", selected.toString());
		assertFalse(menu.isShowing());
	}

	@Test
	public void outsideTapCancelsOnlyWhenAllowed() {
		FloatDialog dialog = new FloatDialog(activity);
		dialog.show();
		// A click on the loader counts as a tap inside the content, so the dialog stays open.
		dialog.mLoader.performClick();
		assertTrue(dialog.isShowing());
		dialog.setCanceledOnTouchOutside(false);
		// baseView stands for the area outside the loader. A tap there cancels only when canceling
		// on outside touch and being cancelable are both true, and the three steps below check
		// each combination.
		dialog.baseView.performClick();
		assertTrue(dialog.isShowing());
		dialog.setCanceledOnTouchOutside(true);
		dialog.setCancelable(false);
		dialog.baseView.performClick();
		assertTrue(dialog.isShowing());
		dialog.setCancelable(true);
		dialog.baseView.performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void overflowingLoaderMovesUp() {
		FloatDialog dialog = new FloatDialog(activity);
		dialog.setContentView(new TextView(activity));
		dialog.show();
		idle();
		// The frame height is measured from a first showing, so the loader can then be placed 5 px
		// above the bottom edge.
		int frame = dialog.baseView.getHeight();
		dialog.dismiss();
		dialog.setLoaderY(frame - 5);
		dialog.show();
		idle();
		// The loader overflows, so it is pulled up until its bottom sits 100 px above the frame's
		// bottom. For example, with a frame of 800 and a loader of 200, y is 500.
		assertEquals(frame - dialog.getLoaderHeight() - 100, dialog.mLoader.getY(), 0.5f);
	}

	@Test
	public void contextMenuCentresOnPressedView() {
		View pressed = activity.findViewById(R.id.rlv_main);
		ContextMenu menu = new ContextMenu(activity);
		menu.addMenuItem("复制");
		menu.registerForContextMenu(pressed);
		// performLongClick returns true only when the registered long-click handling consumed the
		// press.
		assertTrue(pressed.performLongClick());
		idle();
		int[] location = new int[2];
		pressed.getLocationInWindow(location);
		// Expected y is the pressed view's top in the window, minus 40, plus half its height. For
		// example, a top of 100 and a height of 600 give 360.
		assertEquals(location[1] - 40 + pressed.getHeight() / 2, menu.mLoader.getY(), 0.5f);
		menu.dismiss();
		// With no anchor view, the loader is placed at y 0.
		menu.show(null);
		idle();
		assertEquals(0, menu.mLoader.getY(), 0.5f);
	}

	@Test
	public void progressDialogShowsWhileTaskRuns() {
		ProgressDialog task = new ProgressDialog(activity) {
			@Override
			protected Object doInBackground(Object[] params) {
				sleepQuietly();
				return null;
			}
		};
		final boolean[] cancelled = { false };
		task.setOnCancelListener(d -> cancelled[0] = true);
		task.execute();
		final Dialog dialog = dialog();
		assertTrue(dialog.isShowing());
		// No text was set, so the text view is collapsed to a width of 0.
		assertEquals(0, dialog.findViewById(R.id.txt_dprogress).getLayoutParams().width);
		// The task sleeps 300 ms of real time. The cancel listener fires and the dialog hides only
		// after the task ends, so this waits for both.
		waitFor(() -> cancelled[0] && !dialog.isShowing());
		View spinner = dialog.findViewById(R.id.xv_dprogress);
		sleep(200);
		float rotation = spinner.getRotation();
		sleep(100);
		// Rotation is unchanged across 100 ms, which shows that the spinner's animation stopped
		// once the dialog closed.
		assertEquals(rotation, spinner.getRotation(), 0f);
	}

	/**
	 * Any interrupt is swallowed, so the task just ends early.
	 */
	private static void sleepQuietly() {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {}
	}
}
