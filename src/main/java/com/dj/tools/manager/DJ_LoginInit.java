/*
 * Runs the SDK init request. Init_Web first gathers device info, then posts to URL_INIT and passes
 * the HTTP outcome unchanged to the DJ_Callback given at construction. The callback's onCancel is
 * never called from here.
 */
package com.dj.tools.manager;

import android.app.Activity;

import com.dj.tools.http.DJ_LoginInit_Http;
import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_SimResolve;

/**
 * 联运初始化: 收集设备信息后请求 URL_INIT, 结果交给 DJ_Callback
 */
public class DJ_LoginInit {

	private Activity mActivity;
	private DJ_Callback mCallback;
	/**
	 * One request helper per DJ_LoginInit; calling Init_Web again reuses it.
	 */
	private DJ_LoginInit_Http mInitHttp = new DJ_LoginInit_Http();

	public DJ_LoginInit(Activity activity, DJ_Callback callback) {
		mActivity = activity;
		mCallback = callback;
	}

	public void Init_Web() {
		// Device info is gathered first because getHttpInfo reads DJ_SimResolve.imei and mobile_id
		// for the request parameters.
		DJ_SimResolve.getDeviceInfo(mActivity);
		mInitHttp.startWork(mActivity, DJ_Constants.URL_INIT, new DJ_HttpCallback() {

			@Override
			public void onSuccess(String msg) {
				mCallback.onSuccess(msg);
			}

			@Override
			public void onFailed(int code, String msg) {
				mCallback.onFailed(code, msg);
			}
		});
	}
}
