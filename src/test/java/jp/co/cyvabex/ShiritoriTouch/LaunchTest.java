/*
 * Checks what one launch sets up, read from the started activity: push setup, and the cocos2d-x
 * view as the first child of the content's frame. It also checks the three hidden, centered banner
 * slots, the two CrossRoad icons with click listeners, and the hidden icon frames. The analytics,
 * Aid and CrossRoad start-up logs are checked too, and so is a dialog that is showing after three
 * seconds.
 */
package jp.co.cyvabex.ShiritoriTouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class LaunchTest extends ActivityCase {

	@Test
	public void launchLaysAdsOverGameAndStartsServices() {
		assertLogged("KonectNotificationsAPI", "setupNotifications");
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The stub Cocos2dxActivity wraps onCreateView()'s view in a FrameLayout that becomes the
		// content, so the GL view is that layout's child 0.
		assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof Cocos2dxGLSurfaceView);

		for (int id : new int[] {R.id.top_banner_frame, R.id.center_banner_frame, R.id.bottom_banner_frame}) {
			View ad = child(id, 0);
			assertEquals(View.GONE, ad.getVisibility());
			assertEquals(Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) ad.getLayoutParams()).gravity);
		}
		for (int id : new int[] {R.id.cross_road_icon_home, R.id.cross_road_icon_result}) {
			ImageView icon = activity.findViewById(id);
			assertEquals(R.drawable.kyuukei_blue, shadowOf(icon.getDrawable()).getCreatedFromResId());
			assertTrue(icon.hasOnClickListeners());
		}
		assertEquals(View.GONE, activity.findViewById(R.id.cross_road_frame).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.iconCellLayout1).getVisibility());
		assertLogged("GoogleAnalytics", "getTracker UA-");
		assertLogged("AdController", "startPreloading");
		assertLogged("CrossRoad", "sendConversion YOUR_CROSS_ROAD_ID");

		// Moves the main looper's clock three seconds ahead, running delayed posts that fall due
		// by then.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}
}
