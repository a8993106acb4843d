/* Stand-in for Google Analytics: no analytics service here; its trackers log the hits they get. */
package com.google.analytics.tracking.android;

import android.content.Context;
import android.util.Log;

public class GoogleAnalytics {
	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics();
	}

	public Tracker getTracker(String trackingId) {
		Log.i("GoogleAnalytics", "getTracker " + trackingId);
		return new Tracker(trackingId);
	}
}
