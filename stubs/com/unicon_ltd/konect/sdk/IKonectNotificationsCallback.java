/* Stand-in for the Konect push SDK's callback interface. */
package com.unicon_ltd.konect.sdk;

import org.json.JSONObject;

public interface IKonectNotificationsCallback {
	void onCloseAd(String adType, String willShowInterstitial);

	void onCompleteAdRequest(String adType, boolean result);

	void onLaunchFromNotification(String isNotifiedEnabled, String title, JSONObject data);

	void onShowAd(String adType);
}
