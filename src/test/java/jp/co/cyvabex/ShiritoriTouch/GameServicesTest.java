/*
 * Checks the score, leaderboard, sharing and lifecycle hooks of ShiritoriTouchActivity through the
 * intents it starts and the lines the stub SDKs log.
 */
package jp.co.cyvabex.ShiritoriTouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowProcess;

public class GameServicesTest extends ActivityCase {

	@Test
	public void sendScoreSubmitsWholePartToLeaderboard() {
		ShiritoriTouchActivity.sendScore(12.75f);
		// 12.75 must arrive as 12; the comma ends the number because the stub logs ", best" after
		// the score.
		assertLogged("GamesClient", "submitScore " + ShiritoriTouchActivity.LEADERBOARD_ID_NORMAL + " 12,");
	}

	@Test
	public void showLeaderboardSignsInFirstThenOpensLeaderboards() {
		activity.onSignInFailed();
		// As the test name says, the first call after a failed sign-in signs in and opens nothing;
		// the second call opens the leaderboards for a result.
		ShiritoriTouchActivity.showLeaderboard();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		ShiritoriTouchActivity.showLeaderboard();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ShiritoriTouchActivity.REQ_CODE, started.requestCode);
		assertEquals(activity.getGamesClient().getAllLeaderboardsIntent().getAction(), started.intent.getAction());
	}

	@Test
	public void sendTwitterOpensTweetWithEncodedText() {
		ShiritoriTouchActivity.sendTwitter("a b&c");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Encoded as a form value: the space becomes + and & becomes %26, so the text stays one
		// query parameter.
		assertEquals("http://twitter.com/intent/tweet?text=a+b%26c", intent.getDataString());
	}

	@Test
	public void sendFacebookSharesTextWithFacebookApp() {
		ShiritoriTouchActivity.sendFacebook("hello");
		Intent started = shadowOf(activity).getNextStartedActivity();
		// Robolectric records started intents without launching them, so the intent is passed to a
		// new SnsActivity by hand.
		SnsActivity sns = Robolectric.buildActivity(SnsActivity.class, started).setup().get();
		Intent share = shadowOf(sns).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(SnsActivity.FACEBOOK_PACKAGE, share.getPackage());
		assertEquals("hello", share.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(sns.isFinishing());
	}

	@Test
	public void pauseAndResumeDriveMusic() {
		controller.pause();
		assertLogged("Cocos2dxHelper", "background music paused");
		controller.resume();
		assertLogged("Cocos2dxHelper", "background music resumed");
	}

	@Test
	public void launchFromNotificationReachesCallback() {
		// A new intent without the Konect extras must not reach the callback.
		controller.pause().newIntent(new Intent()).resume();
		assertFalse(logged("KonectNotificationCallback", "プッシュ通知から起動しました"));

		Intent push = new Intent().putExtra("konect_title", "news").putExtra("konect_data", "{\"id\":1}");
		controller.pause().newIntent(push).resume();
		assertLogged("KonectNotificationCallback", "プッシュ通知から起動しました");
	}

	@Test
	public void destroyEndsProcess() {
		controller.pause().stop().destroy();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
