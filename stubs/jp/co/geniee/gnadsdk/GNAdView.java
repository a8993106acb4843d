/* Stand-in for the Geniee SDK's banner: a plain grey View of the banner's size; no ads are fetched, the ad loop is only logged. */
package jp.co.geniee.gnadsdk;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;

public class GNAdView extends View {
	private static final String TAG = "GNAdView";
	private final GNAdSize mSize;
	private String mAppId;

	public GNAdView(Context context, GNAdSize size, GNTouchType touchType) {
		super(context);
		mSize = size;
		setBackgroundColor(Color.LTGRAY);
	}

	public void setAppId(String appId) {
		mAppId = appId;
	}

	public void startAdLoop() {
		Log.i(TAG, "startAdLoop " + mAppId);
	}

	public void stopAdLoop() {
		Log.i(TAG, "stopAdLoop " + mAppId);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		float density = getResources().getDisplayMetrics().density;
		setMeasuredDimension(Math.round(mSize.width * density), Math.round(mSize.height * density));
	}
}
