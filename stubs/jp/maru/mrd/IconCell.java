/* Stand-in for the AST icon ad SDK's cell: a TextView for the ad's title; no icon is fetched. */
package jp.maru.mrd;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class IconCell extends TextView {
	public IconCell(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleTextSize(float size) {
		setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
	}

	public void addToIconLoader(IconLoader<?> loader) {
		loader.add(this);
	}
}
