/*
 * Connects the game to several ad networks, a WebView house banner, Google Analytics and CrossRoad
 * promotion icons. The constructor builds the controllers, hides the icon frames and loads the
 * CrossRoad icon image, then assigns the static mHandler. The static start/stop methods only post
 * a Message code to that handler. handleMessage then does the view work on the thread that ran the
 * constructor, so callers on other threads never touch views. None of the statics may run before
 * an instance exists, because mHandler is null until then.
 */
package jp.co.cyvabex.ShiritoriTouch;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import cn.com.cyvabex.GifView;

import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;
import jp.co.cayto.appc.sdk.android.WebViewActivity;
import jp.co.geniee.gnadsdk.GNAdSize;
import jp.co.geniee.gnadsdk.GNAdView;
import jp.co.geniee.gnadsdk.GNTouchType;
import jp.co.cyvabex.crossroad.CrossRoad;
import jp.live_aid.aid.AdController;
import jp.maru.mrd.IconCell;
import jp.maru.mrd.IconLoader;

import org.cocos2dx.lib.Cocos2dxActivity;

@SuppressLint("SetJavaScriptEnabled")
public class AdsViewHandler {
	private static final String _MEDIA_CODE_AID = "YOUR_AID_MEDIA_CODE";	//Ad Aid用パブリシャーの固有ID
	private static final String _MEDIA_CODE_AST = "YOUR_AST_MEDIA_CODE";	//Ad AST用パブリシャーの固有ID

	/*
	 * 各広告ハンドラを表す
	 */
	protected static Handler mHandler = null;
	private Activity mActivity = null;

	/**
	 * Message codes that handleMessage switches on; each ad network has its own block of tens, and
	 * the values only need to stay distinct.
	 */
	protected static final int WEB_VIEW_START = 1;
	protected static final int WEB_VIEW_STOP = 2;
	protected static final int GENIEE_VIEW_START = 11;
	protected static final int GENIEE_VIEW_STOP = 12;
	protected static final int AID_VIEW_START = 21;
	protected static final int AID_VIEW_EXIT = 22;
	protected static final int GF_VIEW_START = 41;
	protected static final int APPC_VIEW_START = 51;
	protected static final int AMOAD_VIEW_START = 61;
	protected static final int AST_VIEW_INIT = 31;
	protected static final int AST_VIEW_START = 32;
	protected static final int AST_VIEW_STOP = 33;
	protected static final int GA_VIEW_START = 71;
	protected static final int GA_EVENT_START = 72;
	protected static final int CROSSROAD_INTER_START = 101;
	protected static final int CROSSROAD_WALL_START = 102;
	protected static final int CROSSROAD_ICON_START = 103;
	protected static final int CROSSROAD_ICON_STOP = 104;

	/**
	 * Written by startCrossRoadIcon before its message is posted; the value 1 makes
	 * CROSSROAD_ICON_START show the home icon, and any other value shows the result icon.
	 */
	private static int CRShowed_View;

	/**
	 * Carries the screen name to the handler through Message.obj for GA_VIEW_START.
	 */
	public static class SetGAViewMessage {
		public String viewName;
		public SetGAViewMessage(String v){
			viewName = v;
		}
	}
	/**
	 * Carries category, action and label through Message.obj for GA_EVENT_START.
	 */
	public static class SetGAEventMessage{
		public String category;
		public String action;
		public String label;
		public SetGAEventMessage(String c,String a,String l){
			category = c;
			action = a;
			label =l;
		}
	}

	/*
	 * 画像系定義
	 */
	private FrameLayout mFramelayout;
	private final int FP = ViewGroup.LayoutParams.FILL_PARENT;

	//webAD用ビュー
	private WebView webView = null;
	//ジニーAD用ビュー
	private GNAdView gnAdView = null;
	//Aid Ad用
	private AdController _adController;
	private ViewGroup vGrp;
	//AST AD用ビュー
	private IconLoader<Integer> iconAd;

	private FrameLayout CRGrp;
	/**
	 * Static, so the two CrossRoad icon views stay reachable across instances; the constructor
	 * reassigns them.
	 */
	private static GifView png_rt1;
	private static GifView png_rt2;

	//google analytics用
	private GoogleAnalytics mGaInstance;
    private Tracker mGaTracker;

	//CrossRoad用
    private CrossRoad csController;

	// 広告 ハンドラクラス
	public AdsViewHandler(Cocos2dxActivity activity, FrameLayout framelayout) {
		mActivity = activity;
		mFramelayout = framelayout;
		mGaInstance = GoogleAnalytics.getInstance(mActivity);
		mGaTracker = mGaInstance.getTracker("UA-XXXXXXXX-X");

		//Aid Ad
		setUpAidAdController();
		// Starts in plain-text style for preloading; the delayed task switches to popup-image
		// style after the first on-demand attempt.
		_adController.setCreativeStyle(AdController.CreativeStyle.PLAIN_TEXT);
		_adController.startPreloading();

		//3秒後にプログラム広告を表示する。
  		Handler handlerTimer = new Handler();
  		// Runs 3000 ms later on this Handler's thread; the DialogBlocker still decides whether the
  		// on-demand dialog really appears.
  		handlerTimer.postDelayed(new Runnable(){

  			@Override
  			public void run() {
  				//プログラムマルチAdを表示
  				_adController.showDialog(AdController.DialogType.ON_DEMAND);
  				_adController.setCreativeStyle(AdController.CreativeStyle.POPUP_IMAGE);
  			}

  		},3000);

		//クロスロードアイコン用画像のURL画像けんさく
		CRGrp = (FrameLayout) this.mActivity.findViewById(R.id.cross_road_frame);
		// Both icon containers start hidden; CROSSROAD_ICON_START and AST_VIEW_START make them
		// visible later.
		CRGrp.setVisibility(View.GONE);
		vGrp = (ViewGroup) this.mActivity.findViewById(R.id.iconCellLayout1);
		vGrp.setVisibility(View.GONE);

		//CrossRoad
		csController = new CrossRoad(activity,
				mActivity.getString(R.string.cross_road_id));
		csController.sendConversion(activity);
		// The version name is appended to the image URL, so the server can choose an image per app
		// version.
		String mVername = getVersionName(this.mActivity);
		   String crossroad_image_url1 = mActivity.getString(R.string.cross_road_image_url)
				   						+ "&v=" + mVername +"&device=1&tag=1";
		ImageViewSet ivs = new ImageViewSet(crossroad_image_url1);
		png_rt1 = (GifView)mActivity.findViewById(R.id.cross_road_icon_home);
		png_rt2 = (GifView)mActivity.findViewById(R.id.cross_road_icon_result);
		//宣伝画像をダウンロードする
		png_rt1 = ivs.GifImageViewGet(png_rt1);
		png_rt2 = ivs.GifImageViewGet(png_rt2);
		if(png_rt1 == null){
			png_rt1 = (GifView)mActivity.findViewById(R.id.cross_road_icon_home);
			png_rt1.setImageResource(R.drawable.kyuukei_blue);
		}
		if(png_rt2 == null){
			png_rt2 = (GifView)mActivity.findViewById(R.id.cross_road_icon_result);
			png_rt2.setImageResource(R.drawable.kyuukei_blue);
		}

		// iconButtonOnClickListener is a field initializer, which runs before this constructor
		// body, so it is already non-null here.
		png_rt1.setOnClickListener(iconButtonOnClickListener);
		png_rt2.setOnClickListener(iconButtonOnClickListener);

		/*
		 * 別のスレッドからのメッセージ受け取り
		 */
		mHandler = new Handler() {
			// Runs on the thread that created this Handler; the static senders may be called from
			// any thread.
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// Any existing banner is detached and nulled before a new one is built, so
				// repeated starts never stack WebViews; stop does the same without rebuilding.
				case WEB_VIEW_START:
					if(webView != null) {
						webView.setVisibility(View.INVISIBLE);
						((ViewGroup) webView.getParent()).removeView(webView);
						webView = null;
					}
					webViewStart();		//ウェブAD開始
					break;
				case WEB_VIEW_STOP:
					if(webView != null) {
						webView.setVisibility(View.INVISIBLE);
						((ViewGroup) webView.getParent()).removeView(webView);
						webView = null;
					}
					break;
				case GENIEE_VIEW_START:
				    if (gnAdView != null) {
				    	gnAdView.stopAdLoop();
				    	gnAdView.setVisibility(View.INVISIBLE);
				    	((ViewGroup) gnAdView.getParent()).removeView(gnAdView);
				    	gnAdView = null;
				    }
				    // gnAdViewStart assigns gnAdView, so the following startAdLoop always has a
				    // view.
				    gnAdViewStart();
				    gnAdView.startAdLoop();
				    break;
				case GENIEE_VIEW_STOP:
					if (gnAdView != null) {
						gnAdView.stopAdLoop();
						gnAdView.setVisibility(View.INVISIBLE);
						((ViewGroup) gnAdView.getParent()).removeView(gnAdView);
						gnAdView = null;
					}
					break;
				case AID_VIEW_START:
					_adController.showDialog(AdController.DialogType.ON_DEMAND);
					break;
				case AID_VIEW_EXIT:
					_adController.showDialog(AdController.DialogType.ON_EXIT);
					break;
				case GF_VIEW_START:
					GameFeatAppController.show(mActivity);
					break;
				case APPC_VIEW_START:
				    Intent intent = new Intent(mActivity, WebViewActivity.class);
				    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				    intent.putExtra("type", "pr_list");
				    mActivity.startActivity(intent);
					break;
				case AMOAD_VIEW_START:
					Intent intent1 = new Intent(mActivity, AMoAdSdkWallActivity.class);
					mActivity.startActivity(intent1);
					break;
				// AST_VIEW_INIT must be handled before AST_VIEW_START or AST_VIEW_STOP, since
				// iconAd stays null until initIconAd runs; posting init then start works because
				// one handler processes the messages in order.
				case AST_VIEW_INIT:
					iconAdinit();
					break;
				case AST_VIEW_START:
					vGrp.setVisibility(View.VISIBLE);
					iconAd.startLoading();
					break;
				case AST_VIEW_STOP:
					iconAd.stopLoading();
					vGrp.setVisibility(View.GONE);
					break;
				case GA_VIEW_START:
					// obj must be a SetGAViewMessage, as startGAView builds it; any other payload
					// would fail the cast.
					SetGAViewMessage msgViewBody = (SetGAViewMessage)msg.obj;
					mGaTracker.sendView(msgViewBody.viewName);
					break;
				case GA_EVENT_START:
				    SetGAEventMessage msgEventBody = (SetGAEventMessage)msg.obj;
					// The event is sent with a null value, so only category, action and label are
					// reported.
					mGaTracker.sendEvent(msgEventBody.category,msgEventBody.action,msgEventBody.label, null);
					break;
				case CROSSROAD_INTER_START:
					csController.showInterstitial(mActivity);
					break;
				case CROSSROAD_WALL_START:
					csController.showWall(mActivity);
					break;
				case CROSSROAD_ICON_START:
					GifView icon_home = (GifView)mActivity.findViewById(R.id.cross_road_icon_home);
					GifView icon_result = (GifView)mActivity.findViewById(R.id.cross_road_icon_result);
					// Only one of the two icons is visible at a time, chosen by the id last passed
					// to startCrossRoadIcon.
					if(CRShowed_View == 1){
						icon_home.setVisibility(View.VISIBLE);
						icon_result.setVisibility(View.INVISIBLE);
					}else {
						icon_result.setVisibility(View.VISIBLE);
						icon_home.setVisibility(View.INVISIBLE);
					}

					CRGrp.setVisibility(View.VISIBLE);
					break;
				case CROSSROAD_ICON_STOP:
					CRGrp.setVisibility(View.GONE);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	public void iconAdinit(){
		initIconAd();
	}

	/**
	 * Builds the loader only once; later calls do nothing while iconAd is non-null. Every IconCell
	 * child of vGrp is registered with it, and any other child is skipped.
	 */
	private void initIconAd() {
	    if (iconAd == null) {
	    	try {
	    		iconAd = new IconLoader<Integer>(_MEDIA_CODE_AST, mActivity);
	    		// The title size scales with screen density; for example, density 2.0 gives 10.0 ×
	    		// 2.0 = 20.0.
	    		final int c = vGrp.getChildCount();
				for (int i = 0; i < c; i++) {
					final View view = vGrp.getChildAt(i);
                    if (view instanceof IconCell) {
                    	((IconCell)view).setTitleTextSize(10.0f * mActivity.getResources().getDisplayMetrics().density);
						((IconCell) view).addToIconLoader(iconAd);
                    }
				}

	    		iconAd.setRefreshInterval(15);
	    	} catch (Exception e) {
	    		e.printStackTrace();
	    	}
	    }
	}

	/**
	 * Creates the controller only once. A constructor failure is printed and leaves _adController
	 * null.
	 */
	protected void setUpAidAdController() {
		if (_adController == null) {
			try {
				_adController = new AdController(_MEDIA_CODE_AID, mActivity) {

					@Override
					protected void dialogDidCreated(Dialog d) {
						// Turning off cancelling means the Back key cannot dismiss the ad dialog.
						d.setCancelable(false);
						super.dialogDidCreated(d);
					}
				};

				_adController.setDialogBlocker(
						new AdController.DialogBlocker() {
							@Override
							public boolean shouldBlock(
									AdController ctrl,
									AdController.DialogType dialogType) {
								// Exit dialogs are never blocked.
								if (dialogType== AdController.DialogType.ON_EXIT) {
									return false;
								}
								// ON_DEMANDダイアログが数回に1回表示されるようにする
								int count = ctrl.countAttemptsToShowDialogOfType(dialogType);
								return !(count % 3 == 1);
							}
						});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/*ウェブAdを描画する
	 *
	 */
	void webViewStart() {
		// Builds a new WebView each time; callers remove the old one first. JavaScript is enabled
		// and the page fits the view width.
		webView = new WebView(mActivity);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		webView.getSettings().setJavaScriptEnabled(true);
		FrameLayout bannerFrame = (FrameLayout)mActivity.findViewById(R.id.top_banner_frame);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		webView.setWebViewClient(new WebViewClient() {
		//クリックで代表サイトが新しい窓で開くようになる
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				mActivity.startActivity(i);
				return true; // 画面内でURLの遷移をしない場合はtrueを返す
			}
		//画像読み取りに失敗した時の処理
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				if (view != webView) return;	//停止・再開で外したビューは済んでいる
				webView.setVisibility(View.GONE);
				((ViewGroup) webView.getParent()).removeView(webView);
				webView = null;
			}
		});
		webView.loadUrl("http://house-ads.example/own/ad/housead.html?appid=SG0002");
		bannerFrame.addView(webView, params);
	}

	/*
	 * (株)ジーニーのAd
	 */
	void gnAdViewStart(){
		// Creates a 320×50 banner in the bottom frame; the caller starts its ad loop after this
		// returns.
		gnAdView = new GNAdView(mActivity, GNAdSize.W320H50, GNTouchType.TAP_AND_FLICK);
		gnAdView.setAppId("YOUR_GENIEE_APP_ID");
		FrameLayout bannerFrame = (FrameLayout)mActivity.findViewById(R.id.bottom_banner_frame);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER_HORIZONTAL;
		bannerFrame.addView(gnAdView, params);
	}
//////////////////////////////////////////////////////////////////////////
	//WebViewのスレッドを別ける
	public static void startWebView() {
		// Each static sender posts only its code, plus a payload for the GA methods. The view work
		// happens later, in handleMessage.
		Message msg = new Message();
		msg.what = WEB_VIEW_START;
		mHandler.sendMessage(msg);
	}

	public static void stopWebView() {
		Message msg = new Message();
		msg.what = WEB_VIEW_STOP;
		mHandler.sendMessage(msg);
	}

	public static void startGenieeView() {
		Message msg = new Message();
		msg.what = GENIEE_VIEW_START;
		mHandler.sendMessage(msg);
	}

	public static void stopGenieeView() {
		Message msg = new Message();
		msg.what = GENIEE_VIEW_STOP;
		mHandler.sendMessage(msg);
	}

	public static void startGFView() {
		Message msg = new Message();
		msg.what = GF_VIEW_START;
		mHandler.sendMessage(msg);
	}

	public static void startappCView() {
		Message msg = new Message();
		msg.what = APPC_VIEW_START;
		mHandler.sendMessage(msg);
	}

	public static void startAmoAdView() {
		Message msg = new Message();
		msg.what = AMOAD_VIEW_START;
		mHandler.sendMessage(msg);
	}
	public static void initAstView() {
		Message msg = new Message();
		msg.what = AST_VIEW_INIT;
		mHandler.sendMessage(msg);
	}

	public static void startAstView() {
		Message msg = new Message();
		msg.what = AST_VIEW_START;
		mHandler.sendMessage(msg);
	}

	public static void stopAstView() {
		Message msg = new Message();
		msg.what = AST_VIEW_STOP;
		mHandler.sendMessage(msg);
	}

	public static void startAidView() {
		Message msg = new Message();
		msg.what = AID_VIEW_START;
		mHandler.sendMessage(msg);
	}

	public static void exitAidView() {
		Message msg = new Message();
		msg.what = AID_VIEW_EXIT;
		mHandler.sendMessage(msg);
	}

    public static void startGAView(String vName) {
    	Message msg = new Message();
    	msg.what = GA_VIEW_START;
    	msg.obj = new SetGAViewMessage(vName);
    	mHandler.sendMessage(msg);
	}

    public static void startGAEvent(String category,String action,String label) {
		Message msg = new Message();
		msg.what = GA_EVENT_START;
		msg.obj = new SetGAEventMessage(category,action,label);
		mHandler.sendMessage(msg);
	}

    public static void startCrossRoadIntstitl(){
    	Message msg = new Message();
    	msg.what = CROSSROAD_INTER_START;
    	mHandler.sendMessage(msg);
    }

    public static void startCrossRoadWall(){
    	Message msg = new Message();
    	msg.what = CROSSROAD_WALL_START;
    	mHandler.sendMessage(msg);
    }


    /**
     * CRShowed_View is a static field read when the message is handled, so if two calls come in
     * quick succession, the later id decides for both.
     */
    public static void startCrossRoadIcon(int _id){
    	Message msg = new Message();
    	msg.what = CROSSROAD_ICON_START;
    	CRShowed_View = _id;
    	mHandler.sendMessage(msg);
    }

    public static void stopCrossRoadIcon() {
    	Message msg = new Message();
    	msg.what = CROSSROAD_ICON_STOP;
    	mHandler.sendMessage(msg);
    }
  //バージョン名取得
    public static String getVersionName(Context context) {
        // Returns an empty string when the package cannot be found, so the image URL then gets an
        // empty v= value.
        final PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        String versionName = "";
        try {
            packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // 例外処理
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * イベントリスナー
     */
    private View.OnClickListener iconButtonOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
        	// Tapping either CrossRoad icon opens the same CrossRoad wall.
        	csController.showWall(mActivity);
        }
    };
}
