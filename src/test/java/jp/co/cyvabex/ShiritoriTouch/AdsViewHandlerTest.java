/*
 * Drives the static ad and analytics calls of ShiritoriTouchActivity and AdsViewHandler against
 * the running activity. It checks which frame each banner or WebView lands in, its visibility, the
 * activities and dialogs each wall or list opens, and the log lines the stub SDKs write. Most
 * calls are followed by idle(), and their results are read only after main-looper work has run.
 */
package jp.co.cyvabex.ShiritoriTouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;

import jp.co.cayto.appc.sdk.android.WebViewActivity;
import jp.maru.mrd.IconCell;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class AdsViewHandlerTest extends ActivityCase {

	private void assertVisibility(int visibility, int... ids) {
		for (int id : ids) {
			assertEquals(visibility, activity.findViewById(id).getVisibility());
		}
	}

	@Test
	public void showAdAndHideAdMoveOnlyGoneAndVisibleViews() {
		View top = child(R.id.top_banner_frame, 0);
		View center = child(R.id.center_banner_frame, 0);
		View bottom = child(R.id.bottom_banner_frame, 0);
		// Later calls show that 1, 2 and 3 address the top, center and bottom frames; showAd(4)
		// leaves the bottom banner GONE.
		ShiritoriTouchActivity.showAd(1);
		ShiritoriTouchActivity.showAd(2);
		ShiritoriTouchActivity.showAd(4);
		assertEquals(View.VISIBLE, top.getVisibility());
		assertEquals(View.VISIBLE, center.getVisibility());
		assertEquals(View.GONE, bottom.getVisibility());
		ShiritoriTouchActivity.hideAd(0);
		ShiritoriTouchActivity.hideAd(4);
		assertEquals(View.GONE, top.getVisibility());
		assertEquals(View.VISIBLE, center.getVisibility());
		ShiritoriTouchActivity.showAd(3);
		ShiritoriTouchActivity.hideAd(2);
		assertEquals(View.VISIBLE, bottom.getVisibility());
		assertEquals(View.GONE, center.getVisibility());

		// Both calls leave an INVISIBLE banner as it is, since they only switch views between GONE
		// and VISIBLE.
		bottom.setVisibility(View.INVISIBLE);
		ShiritoriTouchActivity.hideAd(3);
		ShiritoriTouchActivity.showAd(3);
		assertEquals(View.INVISIBLE, bottom.getVisibility());
	}

	@Test
	public void houseAdLoadsInTopFrameOpensLinksAndGoesOnErrorOrStop() {
		AdsViewHandler.startWebView();
		idle();
		// Index 0 of the top frame holds the banner slot made at launch, so the WebView sits at
		// index 1.
		WebView web = (WebView) child(R.id.top_banner_frame, 1);
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("http://house-ads.example/"));
		// True means the WebView does not load the link itself; the link is started instead as an
		// activity whose data is that URL.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://ad.example/app"));
		assertEquals("http://ad.example/app", shadowOf(activity).getNextStartedActivity().getDataString());
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "http://house-ads.example/");
		assertEquals(View.GONE, web.getVisibility());
		assertEquals(null, web.getParent());

		// Two starts in a row still add only one WebView, so index 2 stays empty.
		AdsViewHandler.startWebView();
		AdsViewHandler.startWebView();
		idle();
		assertEquals(null, child(R.id.top_banner_frame, 2));
		web = (WebView) child(R.id.top_banner_frame, 1);
		AdsViewHandler.stopWebView();
		idle();
		assertEquals(View.INVISIBLE, web.getVisibility());
		assertEquals(null, web.getParent());
		// An error on a WebView that stop has already detached must pass without throwing.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", "http://house-ads.example/");
	}

	@Test
	public void genieeBannerLoopsInBottomFrameUntilStopped() {
		AdsViewHandler.startGenieeView();
		idle();
		View banner = child(R.id.bottom_banner_frame, 1);
		// The logged id is the one set on the banner with setAppId before startAdLoop.
		assertLogged("GNAdView", "startAdLoop YOUR_GENIEE_APP_ID");
		AdsViewHandler.stopGenieeView();
		idle();
		assertLogged("GNAdView", "stopAdLoop");
		assertEquals(View.INVISIBLE, banner.getVisibility());
		assertEquals(null, banner.getParent());
	}

	@Test
	public void gameFeatWallShows() {
		AdsViewHandler.startGFView();
		idle();
		assertLogged("GameFeatAppController", "show");
	}

	@Test
	public void appCListStartsAsNewTask() {
		AdsViewHandler.startappCView();
		idle();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("pr_list", intent.getStringExtra("type"));
		// The flags must match exactly, so any extra flag on the intent fails the test.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
	}

	@Test
	public void amoAdWallStarts() {
		AdsViewHandler.startAmoAdView();
		idle();
		assertEquals(AMoAdSdkWallActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void astIconRowLoadsWhileShown() {
		AdsViewHandler.initAstView();
		idle();
		ViewGroup row = activity.findViewById(R.id.iconCellLayout1);
		for (int i = 0; i < row.getChildCount(); i++) {
			// Each cell's title is 10 dp in pixels, e.g. 20.0 at density 2.0, within 0.01.
			assertEquals(10.0f * activity.getResources().getDisplayMetrics().density,
					((IconCell) row.getChildAt(i)).getTextSize(), 0.01f);
		}
		AdsViewHandler.startAstView();
		idle();
		assertVisibility(View.VISIBLE, R.id.iconCellLayout1);
		// The stub loader logs its cell count and interval, so this shows that every cell in the
		// row joined the loader and that the refresh is every 15 s.
		assertLogged("IconLoader", ": " + row.getChildCount() + " cells every 15 s");
		AdsViewHandler.stopAstView();
		idle();
		assertVisibility(View.GONE, R.id.iconCellLayout1);
		assertLogged("IconLoader", "stopLoading");
	}

	@Test
	public void aidShowsOnDemandEveryThirdAttemptAndOnExitAlways() {
		// Dialog totals after each of four on-demand attempts: the first shows, the second and
		// third are blocked, and the fourth shows.
		int[] shownAfterAttempt = {1, 1, 1, 2};
		for (int shown : shownAfterAttempt) {
			AdsViewHandler.startAidView();
			idle();
			assertEquals(shown, ShadowDialog.getShownDialogs().size());
		}
		// Two exit calls raise the total from 2 to 4, so no exit dialog is blocked.
		AdsViewHandler.exitAidView();
		AdsViewHandler.exitAidView();
		idle();
		assertEquals(4, ShadowDialog.getShownDialogs().size());
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(shadowOf(dialog).isCancelable());
		}
	}

	@Test
	public void analyticsSendsViewsAndEvents() {
		AdsViewHandler.startGAView("title");
		AdsViewHandler.startGAEvent("game", "start", "normal");
		idle();
		assertLogged("Tracker", "view title");
		// The match is on a substring, so the value the stub logs after the label is not checked.
		assertLogged("Tracker", "event game/start/normal");
	}

	@Test
	public void crossRoadShowsInterstitialAndWall() {
		AdsViewHandler.startCrossRoadIntstitl();
		idle();
		assertLogged("CrossRoad", "showInterstitial");
		AdsViewHandler.startCrossRoadWall();
		idle();
		assertLogged("CrossRoad", "showWall");
	}

	@Test
	public void crossRoadIconShowsHomeOrResultAndOpensWall() {
		AdsViewHandler.startCrossRoadIcon(1);
		idle();
		assertVisibility(View.VISIBLE, R.id.cross_road_frame, R.id.cross_road_icon_home);
		assertVisibility(View.INVISIBLE, R.id.cross_road_icon_result);
		AdsViewHandler.startCrossRoadIcon(2);
		idle();
		assertVisibility(View.VISIBLE, R.id.cross_road_icon_result);
		assertVisibility(View.INVISIBLE, R.id.cross_road_icon_home);
		// performClick runs the listener at once, so the wall log is checked without idle().
		activity.findViewById(R.id.cross_road_icon_result).performClick();
		assertLogged("CrossRoad", "showWall");
		AdsViewHandler.stopCrossRoadIcon();
		idle();
		assertVisibility(View.GONE, R.id.cross_road_frame);
	}

	@Test
	public void versionNameComesFromManifest() {
		assertEquals("1.0", AdsViewHandler.getVersionName(activity));
	}
}
