/*
 * Thin wrappers over android.util.Log for debug messages and for errors logged with their
 * exception.
 */
package org.pelvilia.game.monstertruck.common;

import android.util.Log;

public class DebugLog {
	public static void log(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void logError(String tag, Exception e) {
		Log.e(tag, e.getMessage(), e);
	}
}
