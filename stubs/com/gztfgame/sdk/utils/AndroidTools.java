/*
 * Stand-in for the publisher SDK (com.gztfgame.sdk): device facts for the order's extra data.
 */
package com.gztfgame.sdk.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class AndroidTools {

	public static int getAndroidSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

	public static String getAndroidID(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}
}
