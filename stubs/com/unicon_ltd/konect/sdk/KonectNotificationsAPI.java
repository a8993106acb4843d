/*
 * Stand-in for the Konect push SDK: no push service here. It keeps the callback, and processIntent hands a
 * notification's extras (konect_title, and konect_data as JSON) to onLaunchFromNotification once.
 */
package com.unicon_ltd.konect.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class KonectNotificationsAPI {
	private static final String TAG = "KonectNotificationsAPI";
	private static final String EXTRA_TITLE = "konect_title";
	private static final String EXTRA_DATA = "konect_data";

	private static IKonectNotificationsCallback sCallback;
	private static boolean sNotificationsEnabled = false;

	public static void initialize(Context context, IKonectNotificationsCallback callback) {
		sCallback = callback;
		Log.i(TAG, "initialize " + context.getPackageName());
	}

	public static void setupNotifications() {
		sNotificationsEnabled = true;
		Log.i(TAG, "setupNotifications");
	}

	public static void processIntent(Intent intent) {
		if (intent == null || !intent.hasExtra(EXTRA_TITLE)) {
			return;
		}
		String title = intent.getStringExtra(EXTRA_TITLE);
		String data = intent.getStringExtra(EXTRA_DATA);
		intent.removeExtra(EXTRA_TITLE);
		try {
			sCallback.onLaunchFromNotification(String.valueOf(sNotificationsEnabled), title,
					new JSONObject(data == null ? "{}" : data));
		} catch (JSONException e) {
			Log.w(TAG, "notification data is not JSON", e);
		}
	}
}
