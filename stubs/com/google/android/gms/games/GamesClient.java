/*
 * Stand-in for the Google Play games client: no games service here. connect() signs in at once and answers
 * through the listener; each leaderboard's best score is kept on the device and logged.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class GamesClient {
	public interface SignInListener {
		void onSignInResult(boolean signedIn);
	}

	private final SignInListener mListener;
	private final Map<String, Long> mBestScores = new HashMap<String, Long>();

	public GamesClient(SignInListener listener) {
		mListener = listener;
	}

	public void connect() {
		mListener.onSignInResult(true);
	}

	public void submitScore(String leaderboardId, long score) {
		mBestScores.merge(leaderboardId, score, Math::max);
		Log.i("GamesClient", "submitScore " + leaderboardId + " " + score + ", best " + mBestScores.get(leaderboardId));
	}

	public Intent getAllLeaderboardsIntent() {
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS");
	}
}
