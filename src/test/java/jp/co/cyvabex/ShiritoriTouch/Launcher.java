/*
 * Starts the activity through create, start, resume and visible, and lets three seconds of
 * main-looper time pass. It then prints the content view tree with each view's class, resource id
 * name and visibility, and then any showing dialog's title. Last, it destroys the activity and
 * prints every captured log line.
 */
package jp.co.cyvabex.ShiritoriTouch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: runs the app in Robolectric, its host here, and prints its screen and log lines.
 * Left out of the plain test run; `mvn -q test -Dtest=Launcher` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	private static final String[] VISIBILITY = {"VISIBLE", "INVISIBLE", "GONE"};

	private static void print(View view, String indent) {
		// Views without an id print no name, since getResourceEntryName needs a real resource id.
		String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		// The visibility constants are 0, 4 and 8, so dividing by 4 indexes VISIBILITY; for
		// example GONE, 8, gives index 2.
		System.out.println(indent + view.getClass().getName() + id + " " + VISIBILITY[view.getVisibility() / 4]);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}

	@Test
	public void launch() {
		ActivityController<ShiritoriTouchActivity> controller =
				Robolectric.buildActivity(ShiritoriTouchActivity.class).create().start().resume().visible();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		System.out.println("Screen:");
		print(controller.get().findViewById(android.R.id.content), "  ");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle());
		}
		// The log is printed after destroy, so lines from pause, stop and destroy are included.
		controller.pause().stop().destroy();
		System.out.println("Log:");
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			System.out.println("  " + item.tag + ": " + item.msg);
		}
	}
}
