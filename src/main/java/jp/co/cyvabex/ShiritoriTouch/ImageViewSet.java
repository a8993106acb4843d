/*
 * Downloads an image from one URL into a GifView, reading its first six bytes to decide how to
 * display it. The stream is fetched twice: once to inspect the signature and once to decode from
 * the start. Null is returned when a fetch fails, so the caller can fall back to another image.
 */
package jp.co.cyvabex.ShiritoriTouch;

import android.graphics.BitmapFactory;

import cn.com.cyvabex.GifView;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

public class ImageViewSet {
	private String url = null;

	public ImageViewSet(String url){
		this.url = url;
	}
	public GifView GifImageViewGet(GifView gf1) {
	    InputStream ipt = null;
		HttpInputStream tsk = new HttpInputStream(url);
		try {
			// Waits on get() for the HttpInputStream task's result; an interruption or a task
			// failure is printed, and the stream stays null.
			ipt = tsk.execute().get();
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		} catch (ExecutionException e1) {
			e1.printStackTrace();
		}
        if (ipt != null){
        	int i;
        	String id = "";
        	// Consumes six bytes into a string; any text containing "PNG" is decoded as a bitmap,
        	// and text starting with "GIF" is treated as an animated GIF.
        	for(i = 0; i < 6; i++ ){
        		id += (char)read(ipt);
        	}
        	if(id.contains("PNG")){
        		try {
					ipt.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        		// The first stream has already lost its signature bytes, so it is closed and the
        		// image is fetched again for a full decode.
        		tsk = new HttpInputStream(url);
        		ipt = null;
        		try {
					ipt = tsk.execute().get();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
        		if (ipt != null){
        			gf1.setImageBitmap(BitmapFactory.decodeStream(ipt));
        		}else{
        			gf1 = null;
        		}
        	}else if(id.startsWith("GIF")){
        		try {
					ipt.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        		tsk = new HttpInputStream(url);
        		ipt = null;
        		try {
					ipt = tsk.execute().get();
				} catch (InterruptedException e) {
					e.printStackTrace();
				} catch (ExecutionException e) {
					e.printStackTrace();
				}
        		if (ipt != null){
        			gf1.setGifImage(ipt);
        		}else{
        			gf1 = null;
        		}
        	}else{
        		//なにもしない
        	}
        	if (ipt != null){
        		try {
					ipt.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
        	}
        }else {
        	gf1 = null;
        }
		return gf1;
	}
	/**
	 * Returns 0 when reading throws, and -1 at the end of the stream.
	 */
	private int read(InputStream in) {
		int curByte = 0;
		try {
			curByte = in.read();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return curByte;
	}
}
