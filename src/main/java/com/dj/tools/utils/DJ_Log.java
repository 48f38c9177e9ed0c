package com.dj.tools.utils;

import android.util.Log;

/**
 * SDK 日志: d/i 只在 isDebug 为 true 时输出, e 总是输出
 */
public class DJ_Log {

	public static final String TAG = "DJ_SDK";

	/**
	 * Off by default. e ignores this flag, so errors always reach logcat.
	 */
	public static boolean isDebug = false;

	public static void d(String msg) {
		if (isDebug) {
			Log.d(TAG, msg);
		}
	}

	public static void i(String msg) {
		if (isDebug) {
			Log.i(TAG, msg);
		}
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
