/* Stand-in for the appC SDK's ad list: a plain, empty Activity; no ads are fetched. */
package jp.co.cayto.appc.sdk.android;

import android.app.Activity;

public class WebViewActivity extends Activity {
}
