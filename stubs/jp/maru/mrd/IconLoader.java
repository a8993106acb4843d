/* Stand-in for the AST icon ad SDK's loader: no ad server here; it keeps its cells and logs loading starts and stops. */
package jp.maru.mrd;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class IconLoader<T> {
	private static final String TAG = "IconLoader";
	private final String mMediaCode;
	private final List<IconCell> mCells = new ArrayList<IconCell>();
	private int mRefreshInterval;

	public IconLoader(String mediaCode, Context context) {
		mMediaCode = mediaCode;
	}

	void add(IconCell cell) {
		mCells.add(cell);
	}

	public void setRefreshInterval(int seconds) {
		mRefreshInterval = seconds;
	}

	public void startLoading() {
		Log.i(TAG, "startLoading " + mMediaCode + ": " + mCells.size() + " cells every " + mRefreshInterval + " s");
	}

	public void stopLoading() {
		Log.i(TAG, "stopLoading " + mMediaCode);
	}
}
