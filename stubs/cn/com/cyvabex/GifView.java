/* Working replacement of the maker's GIF view: an ImageView whose setGifImage decodes a GIF and shows it, animated where the platform can. */
package cn.com.cyvabex;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class GifView extends ImageView {
	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setGifImage(InputStream in) {
		try {
			Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(ByteBuffer.wrap(in.readAllBytes())));
			setImageDrawable(drawable);
			if (drawable instanceof Animatable) {
				((Animatable) drawable).start();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
