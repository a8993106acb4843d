/* Stand-in for the Geniee SDK's banner sizes, in dp. */
package jp.co.geniee.gnadsdk;

public enum GNAdSize {
	W320H50(320, 50);

	final int width;
	final int height;

	GNAdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
