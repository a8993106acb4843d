/* Stand-in for a Google Analytics tracker: each hit is logged, nothing is sent. */
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {
	private final String mTrackingId;

	Tracker(String trackingId) {
		mTrackingId = trackingId;
	}

	public void sendView(String appScreen) {
		Log.i("Tracker", mTrackingId + " view " + appScreen);
	}

	public void sendEvent(String category, String action, String label, Long value) {
		Log.i("Tracker", mTrackingId + " event " + category + "/" + action + "/" + label + "/" + value);
	}
}
