/* Stand-in for the GameFeat SDK: no ad wall here; show() logs that it was asked for. */
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.util.Log;

public class GameFeatAppController {
	public static void show(Activity activity) {
		Log.i("GameFeatAppController", "show " + activity.getLocalClassName());
	}
}
