/* Stand-in for the Geniee SDK's touch types. */
package jp.co.geniee.gnadsdk;

public enum GNTouchType {
	TAP_AND_FLICK
}
