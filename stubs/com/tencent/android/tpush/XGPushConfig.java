/*
 * Stand-in for the Tencent XG push SDK (a push service that can't be had here; see XGPushManager).
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the access id and key in the app's preferences, as the SDK keeps them per app. */
public class XGPushConfig {

	static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("xg_push", Context.MODE_PRIVATE);
	}

	public static void setAccessId(Context context, long accessId) {
		prefs(context).edit().putLong("accessId", accessId).apply();
	}

	public static void setAccessKey(Context context, String accessKey) {
		prefs(context).edit().putString("accessKey", accessKey).apply();
	}

	public static long getAccessId(Context context) {
		return prefs(context).getLong("accessId", 0);
	}

	public static String getAccessKey(Context context) {
		return prefs(context).getString("accessKey", "");
	}

	public static void enableDebug(Context context, boolean debug) {
		prefs(context).edit().putBoolean("debug", debug).apply();
	}
}
