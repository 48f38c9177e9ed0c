/*
 * Copies appId, channelId and channelCode from dj_params.json into DJ_Constants, and copies planId
 * only when it is present.
 */
package com.dj.tools.manager;

import android.content.Context;
import android.text.TextUtils;

import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_Log;

/**
 * 从 dj_params.json 读取游戏和渠道的参数
 */
public class DJ_GameInit {

	public static void initGameInfo(Context context) {
		// getConfig returns "" for a missing key, so each of these three is overwritten with ""
		// when the key is absent.
		DJ_Constants.APP_ID = DJ_Utils.getConfig(context, "appId");
		DJ_Constants.CHANNEL_ID = DJ_Utils.getConfig(context, "channelId");
		DJ_Constants.CHANNEL_CODE = DJ_Utils.getConfig(context, "channelCode");
		String planId = DJ_Utils.getConfig(context, "planId");
		// An empty or missing planId leaves the PLAN_ID that DJ_Constants already held, instead of
		// blanking it.
		if (!TextUtils.isEmpty(planId)) {
			DJ_Constants.PLAN_ID = planId;
		}
		DJ_Log.d("initGameInfo appId:" + DJ_Constants.APP_ID + "#channelId:" + DJ_Constants.CHANNEL_ID
				+ "#channelCode:" + DJ_Constants.CHANNEL_CODE);
	}
}
