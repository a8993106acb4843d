/*
 * Owns the games client and turns its sign-in answer into onSignInSucceeded or onSignInFailed for
 * the subclass; beginUserInitiatedSignIn asks the client to connect, which starts that sign-in.
 */
package jp.co.cyvabex.ShiritoriTouch;

import android.os.Bundle;

import com.google.android.gms.games.GamesClient;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * ゲームサービス(サインイン、ランキング)を持つアクティビティ.
 */
public abstract class BaseGameActivity extends Cocos2dxActivity {

	private GamesClient mGamesClient;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Created before super.onCreate, so getGamesClient is already non-null while the parent's
		// onCreate runs.
		mGamesClient = new GamesClient(new GamesClient.SignInListener() {
			@Override
			public void onSignInResult(boolean signedIn) {
				if (signedIn) {
					onSignInSucceeded();
				} else {
					onSignInFailed();
				}
			}
		});
		super.onCreate(savedInstanceState);
	}

	public GamesClient getGamesClient() {
		return mGamesClient;
	}

	public void beginUserInitiatedSignIn() {
		mGamesClient.connect();
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();
}
