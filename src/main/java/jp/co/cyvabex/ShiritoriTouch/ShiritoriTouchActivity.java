/*
 * Hosts a cocos2d-x game on Android and gives the native side static entry points for scores,
 * leaderboards, sharing and ad slots. Each static method goes through the shared currentActivity,
 * which onCreate sets. It returns quietly while that is null and otherwise posts its work to the
 * UI thread. onCreate sets up notifications and lays an inflated ad layout over the content frame,
 * holding three hidden image views that showAd and hideAd toggle. The sign-in callbacks record
 * their result in isSigned, which showLeaderboard reads to pick between starting sign-in and
 * opening the leaderboards.
 */
package jp.co.cyvabex.ShiritoriTouch;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.unicon_ltd.konect.sdk.IKonectNotificationsCallback;
import com.unicon_ltd.konect.sdk.KonectNotificationsAPI;

import java.net.URLEncoder;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;

public class ShiritoriTouchActivity extends BaseGameActivity {

	/** ランキングのIDを設定(普通) */
	static final String LEADERBOARD_ID_NORMAL = "YOUR_LEADERBOARD_ID";

    /**
     * Request code sent with the leaderboard intent in showLeaderboard.
     */
    static final int REQ_CODE = 5001;

	static
	{
		// Runs once, when the class loads, so the native game code is present before any activity
		// instance exists.
		System.loadLibrary("cocos2dcpp");
	}

	/**
	 * Read by every static entry point; null until the first onCreate, so calls made earlier are
	 * dropped.
	 */
	private static ShiritoriTouchActivity currentActivity = null;
	/**
	 * Static so the runnable in showLeaderboard can read it; set only by the two sign-in
	 * callbacks.
	 */
	private static boolean isSigned = false;
	private ViewGroup adLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        // Create listener.
        IKonectNotificationsCallback callback = new NotificationsCallback();
 
        // Initializing Konect SDK.
        KonectNotificationsAPI.initialize(this, callback);
 
        // Setup notifications.
        KonectNotificationsAPI.setupNotifications();

		// 広告表示
		FrameLayout main = (FrameLayout)findViewById(android.R.id.content);
		// Inflated without a parent and then added last to the content FrameLayout, so it is drawn
		// over the views already there.
		adLayout = (ViewGroup)getLayoutInflater().inflate(R.layout.ads_layout,null);
		main.addView(adLayout);
		// Must follow the assignment of adLayout, because addToFrame looks up its frames inside
		// that layout.
		adInitialize();

		currentActivity = this;

        // The handler is built with the activity and the content frame and is not kept in a field.
        new AdsViewHandler(currentActivity,main);

	}
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);

		// ShiritoriTouchActivity should create stencil buffer
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);

		return glSurfaceView;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Ending the process also clears the native engine and the static fields, so the next
		// launch starts in a new process with currentActivity null.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void onPause()
	{
		Cocos2dxHelper.pauseBackgroundMusic();
		super.onPause();
	}

	@Override
	public void onResume()
	{
		super.onResume();
		Cocos2dxHelper.resumeBackgroundMusic();
		
		// Reads getIntent, which onNewIntent replaces, so an intent that reopens a running
		// activity is handled here too.
		KonectNotificationsAPI.processIntent(getIntent());
	}

	@Override
	public void onNewIntent(Intent newIntent) {
		super.onNewIntent(newIntent);
		// Without this, getIntent in onResume would keep returning the launch intent.
		setIntent(newIntent);
	}

	@Override
	public void onSignInFailed() {
		isSigned = false;
	}

	@Override
	public void onSignInSucceeded() {
		isSigned = true;
	}

	// スコア送信
	public static void sendScore(final float score) {
		if(currentActivity== null) return;
		currentActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// The cast to long truncates toward zero, so a score of 123.9 is sent as 123.
				currentActivity.getGamesClient().submitScore(LEADERBOARD_ID_NORMAL, (long)score);
			}
		});

    }


	public static void showLeaderboard() {
		if(currentActivity== null) return;
		currentActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// When not signed in, a call only starts sign-in, and a later call opens the
				// leaderboards.
				if(!isSigned) {
					currentActivity.beginUserInitiatedSignIn();
				} else {
					currentActivity.startActivityForResult(currentActivity.getGamesClient().getAllLeaderboardsIntent(), REQ_CODE);
				}
			}
		});
	}

    public static void sendTwitter(final String msg) {
		if(currentActivity== null) return;
		currentActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
                // Encoding keeps spaces and symbols valid in the query; "a b&c" becomes "a+b%26c".
                String url = "http://twitter.com/intent/tweet?text=" + URLEncoder.encode(msg);
                Uri uri = Uri.parse(url);
                currentActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
			}
		});
    }

	public static void sendFacebook(final String msg) {
		if(currentActivity== null) return;
		currentActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				SnsActivity.show(currentActivity, msg);
			}
        });
    }


	/**
	 * The id must name a FrameLayout inside adLayout. The view is added at its natural size,
	 * centred horizontally.
	 */
	private void addToFrame(int id, View view){
		FrameLayout frame = (FrameLayout)adLayout.findViewById(id);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		frame.addView(view,params);
	}

	//　広告系
	private View topAdView;
	private View bottomAdView;
	private View centerAdView;

	/**
	 * All three start GONE, so nothing shows until showAd is called.
	 */
	private void adInitialize(){

		topAdView = new ImageView(this);
		topAdView.setVisibility(View.GONE);

		bottomAdView = new ImageView(this);
		bottomAdView.setVisibility(View.GONE);

		centerAdView = new ImageView(this);
		centerAdView.setVisibility(View.GONE);


		addToFrame(R.id.top_banner_frame,topAdView);
		addToFrame(R.id.center_banner_frame,centerAdView);
		addToFrame(R.id.bottom_banner_frame,bottomAdView);
	}

	/**
	 *  　0(上から)
	 *　　1(4:3画面　かつ　低解像時の上下広告)
	 *　　2(ゲーム画面中央)
	 *　　3(下のビーコン)
	 */
	public static void showAd(final int position) {
		if(currentActivity== null) return;
	
		currentActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Positions 0 and 1 both show the top view. Any value outside 0 to 3 matches no
				// branch and does nothing.
				if(position == 0) currentActivity.showTopAdView();
				if(position == 1) currentActivity.showTopAdView();
				if(position == 2) currentActivity.showCenterAdView();
				if(position == 3) currentActivity.showBottomAdView();
			}
		});

    }

	public static void hideAd(final int position) {
		if(currentActivity== null) return;
		currentActivity.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				// Uses the same position mapping as showAd, so 0 and 1 both hide the top view.
				if(position == 0) currentActivity.hideTopAdView();
				if(position == 1) currentActivity.hideTopAdView();
				if(position == 2) currentActivity.hideCenterAdView();
				if(position == 3) currentActivity.hideBottomAdView();
			}
		});
    }

	private void showTopAdView(){
		// Changes only a GONE view, so repeated show calls leave the view as it is.
		if(topAdView.getVisibility() == View.GONE){
			topAdView.setVisibility(View.VISIBLE);
		}
	}
	private void hideTopAdView(){
		if(topAdView.getVisibility() == View.VISIBLE){
			topAdView.setVisibility(View.GONE);
		}
	}

	private void showCenterAdView(){
		if(centerAdView.getVisibility() == View.GONE){
			centerAdView.setVisibility(View.VISIBLE);
		}
	}
	private void hideCenterAdView(){
		if(centerAdView.getVisibility() == View.VISIBLE){
			centerAdView.setVisibility(View.GONE);
		}
	}

	private void showBottomAdView(){
		if(bottomAdView.getVisibility() == View.GONE){
			bottomAdView.setVisibility(View.VISIBLE);
		}
	}
	private void hideBottomAdView(){
		if(bottomAdView.getVisibility() == View.VISIBLE){
			bottomAdView.setVisibility(View.GONE);
		}
	}


}
