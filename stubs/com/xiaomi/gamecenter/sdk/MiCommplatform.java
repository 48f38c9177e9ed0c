/*
 * Stand-in for the Xiaomi game-center SDK (a sign-in and billing service that can't be had here).
 * miLogin answers with the device's own account: the uid is the device's ANDROID_ID and every login
 * gets a fresh session; only a test's own call to setLoginAnswer makes it answer otherwise. miUniPay
 * writes the purchase to the log and always answers unpaid (-18003).
 */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.UUID;

public class MiCommplatform {

	public static final String TAG = "MiCommplatform";
	private static final int LOGIN_FAILED = -102;
	private static final int PAY_FAILED = -18003;

	private static MiCommplatform instance;
	private final MiAppInfo mAppInfo;
	private int mLoginAnswer = 0;

	private MiCommplatform(MiAppInfo appInfo) {
		mAppInfo = appInfo;
	}

	public static void Init(Context context, MiAppInfo appInfo) {
		instance = new MiCommplatform(appInfo);
		Log.i(TAG, "Init appId=" + appInfo.getAppId() + " appKey=" + appInfo.getAppKey());
	}

	public static MiCommplatform getInstance() {
		return instance;
	}

	/** For tests: the code the next logins answer (0 logs in, -12 cancels, -102 fails). */
	public void setLoginAnswer(int code) {
		mLoginAnswer = code;
	}

	public void miLogin(Activity activity, OnLoginProcessListener listener) {
		if (TextUtils.isEmpty(mAppInfo.getAppId()) || TextUtils.isEmpty(mAppInfo.getAppKey())) {
			listener.finishLoginProcess(LOGIN_FAILED, null);
			return;
		}
		if (mLoginAnswer != 0) {
			listener.finishLoginProcess(mLoginAnswer, null);
			return;
		}
		String uid = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
		String session = UUID.randomUUID().toString().replace("-", "");
		listener.finishLoginProcess(0, new MiAccountInfo(uid, session, "mi_" + uid));
	}

	public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener)
			throws RemoteException {
		Log.i(TAG, "miUniPay " + buyInfo);
		listener.finishPayProcess(PAY_FAILED);
	}
}
