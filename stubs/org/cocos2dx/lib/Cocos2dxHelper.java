/* Stand-in for the cocos2d-x engine's helper: no music plays here; the background music's paused state is kept and each change logged. */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxHelper {
	private static boolean sBackgroundMusicPaused = false;

	public static void pauseBackgroundMusic() {
		setBackgroundMusicPaused(true);
	}

	public static void resumeBackgroundMusic() {
		setBackgroundMusicPaused(false);
	}

	private static void setBackgroundMusicPaused(boolean paused) {
		if (sBackgroundMusicPaused != paused) {
			sBackgroundMusicPaused = paused;
			Log.i("Cocos2dxHelper", paused ? "background music paused" : "background music resumed");
		}
	}
}
