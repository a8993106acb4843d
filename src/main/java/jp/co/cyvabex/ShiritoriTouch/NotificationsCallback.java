/*
 * Receives Konect SDK callbacks for ad events and launches from push notifications. Each of the
 * four methods only writes a fixed debug log line under one tag and ignores its arguments.
 */
package jp.co.cyvabex.ShiritoriTouch;

import android.util.Log;

import com.unicon_ltd.konect.sdk.IKonectNotificationsCallback;

import org.json.JSONObject;

/**
 * プッシュ通知に関するデータを受け取るためのコールバッククラス.
 */
public class NotificationsCallback implements IKonectNotificationsCallback {

	@Override
	public void onCloseAd(String adType, String willShowInterstitial) {
		Log.d("KonectNotificationCallback",
				"ここで広告が閉じたイベントを受け取る事が出来ます");
	}

	@Override
	public void onCompleteAdRequest(String adType, boolean result) {
		Log.d("KonectNotificationCallback",
				"ここで広告リクエストの成否を受け取る事が出来ます");
	}

	/**
	 * The notification title and data are not read; a launch from a notification only logs.
	 */
	@Override
	public void onLaunchFromNotification(String isNotifiedEnabled,
			String title, JSONObject data) {
		Log.d("KonectNotificationCallback",
				"プッシュ通知から起動しました");
	}

	@Override
	public void onShowAd(String adType) {
		Log.d("KonectNotificationCallback",
				"ここで広告が開いたイベントを受け取る事が出来ます");
	}
}
