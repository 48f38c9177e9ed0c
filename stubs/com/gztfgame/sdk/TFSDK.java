/*
 * Stand-in for the publisher SDK (com.gztfgame.sdk) that hosts the channel adapter ThirdPlatform. It
 * keeps the game activity, reads its ids from the manifest meta-data TF_APPID and TF_CHANNEL_ID and
 * hands login and pay on to ThirdPlatform, as the publisher's SDK does.
 */
package com.gztfgame.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.gztfgame.sdk.callback.TFHttpCallBack;
import com.gztfgame.sdk.model.TFAppInfo;
import com.gztfgame.sdk.model.TFPayInfo;
import com.lormetra.platform.ThirdPlatform;

import org.json.JSONException;
import org.json.JSONObject;

public class TFSDK {

	private static final String TAG = "TFSDK";
	private static TFSDK instance;
	private Activity mContext;
	private boolean mTestMode;

	public static TFSDK getInstance() {
		if (instance == null) {
			instance = new TFSDK();
		}
		return instance;
	}

	/** The callback also becomes the channel adapter's, which reports every channel result. */
	public static void setCallBack(TFHttpCallBack callBack) {
		ThirdPlatform.setCallBack(callBack);
	}

	public void setTestMode(boolean testMode) {
		mTestMode = testMode;
	}

	public Activity getContext() {
		return mContext;
	}

	/**
	 * Answers type 1 with tf_appid, tf_package_name and tf_channel_id; a failure of type 1 when the
	 * manifest lacks the app id.
	 */
	public void init(Activity activity, TFHttpCallBack callBack) {
		mContext = activity;
		TFAppInfo.CP_APPID = meta(activity, "TF_APPID");
		TFAppInfo.CHANNEL_ID = meta(activity, "TF_CHANNEL_ID");
		Log.d(TAG, "init app_id=" + TFAppInfo.CP_APPID + " testMode=" + mTestMode);
		ThirdPlatform.getInstance().init(activity);
		try {
			JSONObject result = new JSONObject().put("type", 1);
			if (TextUtils.isEmpty(TFAppInfo.CP_APPID)) {
				callBack.onFailure(result);
				return;
			}
			result.put("tf_appid", TFAppInfo.CP_APPID);
			result.put("tf_package_name", activity.getPackageName());
			result.put("tf_channel_id", TFAppInfo.CHANNEL_ID);
			callBack.onSuccess(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void onCreate() {
		Log.d(TAG, "onCreate");
	}

	public void login(Activity activity, JSONObject loginInfo, TFHttpCallBack callBack) {
		ThirdPlatform.getInstance().login(loginInfo, callBack);
	}

	/** Takes the game's order into TFPayInfo and lets the channel adapter pay it. */
	public void orderinfo(Activity activity, JSONObject data, TFHttpCallBack callBack) {
		TFPayInfo.getInstance().setOrder(data.optJSONObject("order"));
		ThirdPlatform.getInstance().pay();
	}

	/**
	 * Answers {"msg": order number}; the number is made from the app id, the order time and the
	 * game's own order id.
	 */
	public void getPayOrder(Activity activity, JSONObject payInfo, TFHttpCallBack callBack) {
		JSONObject order = payInfo.optJSONObject("order");
		String billNo = payInfo.optString("app_id") + payInfo.optLong("time")
				+ (order == null ? "" : order.optString("cp_trade_id"));
		try {
			callBack.onSuccess(new JSONObject().put("msg", billNo));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private static String meta(Activity activity, String key) {
		try {
			Bundle metaData = activity.getPackageManager().getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			return metaData == null ? "" : metaData.getString(key, "");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
