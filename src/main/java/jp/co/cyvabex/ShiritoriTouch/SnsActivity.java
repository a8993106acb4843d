/*
 * Passes text on to the Facebook app: show starts this activity with the text in EXTRA_TEXT, and
 * onCreate re-sends it as a text/plain ACTION_SEND limited to that app's package, then finishes.
 */
package jp.co.cyvabex.ShiritoriTouch;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

/**
 * メッセージをFacebookアプリへ渡す.
 */
public class SnsActivity extends Activity {

	static final String FACEBOOK_PACKAGE = "com.facebook.katana";

	public static void show(Activity activity, String msg) {
		Intent intent = new Intent(activity, SnsActivity.class);
		intent.putExtra(Intent.EXTRA_TEXT, msg);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.setPackage(FACEBOOK_PACKAGE);
		share.putExtra(Intent.EXTRA_TEXT, getIntent().getStringExtra(Intent.EXTRA_TEXT));
		try {
			// If that app is not installed, startActivity throws ActivityNotFoundException, which
			// is only logged.
			startActivity(share);
		} catch (ActivityNotFoundException e) {
			Log.w("SnsActivity", "Facebook app not installed", e);
		}
		// Reached on both paths, so this activity never stays on screen.
		finish();
	}
}
