/*
 * Stand-in for the Aid ad SDK: no ad server here. showDialog counts each attempt, asks the blocker and, when not
 * blocked, shows a plain Dialog naming the type and creative style.
 */
package jp.live_aid.aid;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;

import java.util.EnumMap;
import java.util.Map;

public class AdController {
	public enum CreativeStyle { PLAIN_TEXT, POPUP_IMAGE }

	public enum DialogType { ON_DEMAND, ON_EXIT }

	public interface DialogBlocker {
		boolean shouldBlock(AdController ctrl, DialogType dialogType);
	}

	private static final String TAG = "AdController";
	private final String mMediaCode;
	private final Activity mActivity;
	private final Map<DialogType, Integer> mAttempts = new EnumMap<DialogType, Integer>(DialogType.class);
	private CreativeStyle mCreativeStyle = CreativeStyle.PLAIN_TEXT;
	private DialogBlocker mDialogBlocker;

	public AdController(String mediaCode, Activity activity) {
		mMediaCode = mediaCode;
		mActivity = activity;
	}

	public void setCreativeStyle(CreativeStyle style) {
		mCreativeStyle = style;
	}

	public void startPreloading() {
		Log.i(TAG, "startPreloading " + mMediaCode);
	}

	public void setDialogBlocker(DialogBlocker blocker) {
		mDialogBlocker = blocker;
	}

	public int countAttemptsToShowDialogOfType(DialogType type) {
		return mAttempts.getOrDefault(type, 0);
	}

	public void showDialog(DialogType type) {
		mAttempts.put(type, countAttemptsToShowDialogOfType(type) + 1);
		if (mDialogBlocker != null && mDialogBlocker.shouldBlock(this, type)) {
			Log.i(TAG, "blocked " + type);
			return;
		}
		Dialog dialog = new Dialog(mActivity);
		dialog.setTitle("Aid " + type + " " + mCreativeStyle);
		dialogDidCreated(dialog);
		dialog.show();
		Log.i(TAG, "showDialog " + type + " " + mCreativeStyle);
	}

	protected void dialogDidCreated(Dialog d) {
	}
}
