/*
 * Base for Robolectric tests on a running ShiritoriTouchActivity: before each test, setup() takes
 * it through create, start, resume and visible. Helpers reach a frame's child view, run queued
 * main-looper work and search the captured log.
 */
package jp.co.cyvabex.ShiritoriTouch;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts ShiritoriTouchActivity as Android does; the game's static calls are made after it is up. */
@RunWith(RobolectricTestRunner.class)
public abstract class ActivityCase {
	ActivityController<ShiritoriTouchActivity> controller;
	ShiritoriTouchActivity activity;

	@Before
	public void startActivity() {
		controller = Robolectric.buildActivity(ShiritoriTouchActivity.class).setup();
		activity = controller.get();
	}

	View child(int frameId, int index) {
		// Null when the frame has no child at that index, which tests use to show that a view was
		// not added.
		return ((ViewGroup) activity.findViewById(frameId)).getChildAt(index);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// Substring match on messages logged under this tag only.
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	static void assertLogged(String tag, String text) {
		assertTrue(tag + ": " + text, logged(tag, text));
	}
}
