/*
 * Stand-in for the publisher SDK (com.gztfgame.sdk): its login call to the publisher's server. There
 * is no publisher server here; the answer is made from the DJ user the channel login gives.
 */
package com.gztfgame.sdk.service;

import android.app.Activity;
import android.text.TextUtils;

import com.gztfgame.sdk.callback.TFHttpCallBack;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkToServerService {

	/**
	 * Answers {"msg": {"token", "nick_name", "time"}}: the token is derived from the app id, the DJ
	 * user id and its token, the nick name from the user id, the time in seconds. Without a user id
	 * or token it answers a failure with type 2.
	 */
	public static void ThirdLogin(Activity activity, JSONObject loginInfo, TFHttpCallBack callBack) {
		String userId = loginInfo.optString("UserId");
		String djToken = loginInfo.optString("Token");
		try {
			if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(djToken)) {
				callBack.onFailure(new JSONObject().put("type", 2).put("msg", "UserId or Token missing"));
				return;
			}
			String token = UUID.nameUUIDFromBytes((loginInfo.optString("app_id") + ":" + userId + ":" + djToken)
					.getBytes()).toString().replace("-", "");
			JSONObject msg = new JSONObject().put("token", token).put("nick_name", "玩家" + userId)
					.put("time", String.valueOf(System.currentTimeMillis() / 1000));
			callBack.onSuccess(new JSONObject().put("msg", msg));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
