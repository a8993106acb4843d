/*
 * Checks ImageViewSet's GifImageViewGet against a local HTTP server. A PNG is set as a bitmap, a
 * GIF goes through GifView.setGifImage, and other content leaves the view empty. A URL whose
 * stream cannot be opened gives null instead of the view.
 */
package jp.co.cyvabex.ShiritoriTouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.drawable.BitmapDrawable;

import cn.com.cyvabex.GifView;

import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageViewSetTest {
	private HttpServer server;
	private GifView view;

	/**
	 * Encodes a blank RGB image of the given size, so each test can tell which image arrived by
	 * its width.
	 */
	private static byte[] image(String format, int width, int height) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), format, out);
		return out.toByteArray();
	}

	private void serve(String path, byte[] body) {
		// Every request to this path gets 200 and the body; paths that are not registered get the
		// server's 404.
		server.createContext(path, exchange -> {
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
	}

	private GifView get(String path) {
		return new ImageViewSet("http://127.0.0.1:" + server.getAddress().getPort() + path).GifImageViewGet(view);
	}

	@Before
	public void startServer() throws IOException {
		// Port 0 lets the system pick a free port, which get() reads back from getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		serve("/icon.png", image("png", 4, 4));
		serve("/icon.gif", image("gif", 3, 2));
		serve("/page.html", "<html></html>".getBytes());
		server.start();
		view = new GifView(RuntimeEnvironment.getApplication(), null);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void pngIsSetAsBitmap() {
		assertSame(view, get("/icon.png"));
		assertEquals(4, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
	}

	@Test
	public void gifIsSetThroughGifImage() {
		assertSame(view, get("/icon.gif"));
		assertEquals(3, view.getDrawable().getIntrinsicWidth());
	}

	@Test
	public void otherContentLeavesViewAsItWas() {
		assertSame(view, get("/page.html"));
		assertNull(view.getDrawable());
	}

	@Test
	public void noStreamGivesNull() {
		// A 404 and a stopped server are the two ways the stream fails to open; each must give
		// null rather than the view.
		assertNull(get("/missing.png"));
		server.stop(0);
		assertNull(get("/icon.png"));
	}
}
