/* Stand-in for the AMoAd SDK's wall: a plain, empty Activity; no ads are fetched. */
package com.amoad.amoadsdk;

import android.app.Activity;

public class AMoAdSdkWallActivity extends Activity {
}
