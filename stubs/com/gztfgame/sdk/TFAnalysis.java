/*
 * Stand-in for the publisher SDK (com.gztfgame.sdk): its analytics. There is no analytics service
 * here; the event is written to the log.
 */
package com.gztfgame.sdk;

import android.app.Activity;
import android.util.Log;

import com.gztfgame.sdk.model.TFAppInfo;

public class TFAnalysis {

	public static void analysidLogin(Activity activity) {
		Log.i("TFAnalysis", "login app_id=" + TFAppInfo.CP_APPID + " channel=" + TFAppInfo.CHANNEL_ID);
	}
}
