/*
 * Sends the login-initialisation request with device details and, on a success code, settles which
 * IMEI and mobile id to use. startWork builds the form from DJ_HttpUtils.getHttpInfo and posts it
 * with this object as the request callback; DJ_HttpUtils then calls urlRequestStart, urlRequestEnd
 * or urlRequestException. On code 0 the server, stored-preference and file values are gathered
 * into the fields, initDJDevice picks one of each and writes it back, and only then is the
 * caller's onSuccess called. mActivity and httpCallback are kept from startWork for these later
 * callbacks.
 */
package com.dj.tools.http;

import android.app.Activity;
import android.text.TextUtils;

import com.dj.tools.manager.DJ_HttpCallback;
import com.dj.tools.manager.DJ_Utils;
import com.dj.tools.utils.DJ_CallBackResult;
import com.dj.tools.utils.DJ_HttpUtils;
import com.dj.tools.utils.DJ_Log;
import com.dj.tools.utils.DJ_ResponseResultVO;
import com.dj.tools.utils.DJ_ResultJsonParse;
import com.dj.tools.utils.DJ_SimResolve;
import com.dj.tools.utils.DJ_UserInfoParser;
import com.dj.tools.utils.UrlRequestCallBack;

import java.util.Map;

public class DJ_LoginInit_Http implements UrlRequestCallBack {

	private DJ_HttpUtils mHttpUtils;

	/**
	 * Set true by urlRequestStart and false by urlRequestEnd or urlRequestException; while it is
	 * true, startWork ignores new calls.
	 */
	public boolean isRunning = false;

	private DJ_HttpCallback httpCallback;

	private Activity mActivity;

	/**
	 * Candidate ids from three sources: the local file, stored preferences and the server
	 * response. They are filled only on a code-0 response and keep their values across requests on
	 * the same instance.
	 */
	private String mobileFile = "";
	private String mobileStorage = "";
	private String mobileWeb = "";

	private String imeiFile = "";
	private String imeiStorage = "";
	private String imeiWeb = "";

	public DJ_LoginInit_Http() {
		mHttpUtils = new DJ_HttpUtils();
	}

	public void startWork(Activity activity, String url,
			DJ_HttpCallback httpCallback) {
		// The guard takes effect only once urlRequestStart has run for an earlier request; two
		// calls made before that both post.
		if (!isRunning) {
			this.httpCallback = httpCallback;
			mActivity = activity;
			DJ_ResultJsonParse channel_parser = new DJ_UserInfoParser();

			Map<String, String> init = DJ_HttpUtils.getHttpInfo();
			// Type "0" marks this as the init request; the shared fields come from getHttpInfo.
			init.put("Type", "0");
			init.put("SimOperatorName", DJ_SimResolve.spType);
			init.put("Mac", DJ_SimResolve.macAddress);
			init.put("Model", DJ_SimResolve.model);
			mHttpUtils.doPost(activity, url, init, this, channel_parser);

		}

	}

	@Override
	public void urlRequestStart(DJ_CallBackResult result) {
		isRunning = true;
	}

	@Override
	public void urlRequestEnd(final DJ_CallBackResult result) {

		DJ_Log.d("result:" + result.toString());
		isRunning = false;
		if (result != null && result.obj != null) {
			try {
				DJ_ResponseResultVO resultVO = (DJ_ResponseResultVO) result.obj;
				// Code 0 is success; any other code is passed with the server message to onFailed.
				// If result or result.obj is null, neither callback is called.
				switch (resultVO.code) {
				case 0:
					try {
						imeiWeb = resultVO.imei;
					} catch (Exception e) {
						DJ_Log.e("imei号返回异常:" + e.toString());
					}

					try {
						mobileWeb = resultVO.mobileId;
					} catch (Exception e) {
						DJ_Log.e("mobile:返回异常:" + e.toString());
					}

					try {
						// All reads finish before initDJDevice, which compares the three sources.
						// A read that throws leaves its field at its previous value.
						mobileStorage = DJ_Utils.getData(mActivity,
								"dj_mobile", "");
						imeiStorage = DJ_Utils.getData(mActivity, "dj_imei", "");
					} catch (Exception e) {
						e.printStackTrace();
						DJ_Log.e("dj设备信息(存储)获取失败:" + e.toString());
					}

					try {
						mobileFile = DJ_Utils.getFile("dj_mobile.txt");
					} catch (Exception e) {
						e.printStackTrace();
						DJ_Log.e("Device--->dj_mobile文件读取失败:" + e.toString());
					}

					try {
						imeiFile = DJ_Utils.getFile("dj_imei.txt");
					} catch (Exception e) {
						e.printStackTrace();
						DJ_Log.e("Device--->dj_imei文件读取失败:" + e.toString());
					}

					initDJDevice();

					DJ_Log.d("dj_imeiWeb:" + imeiWeb + "#dj_mobileWeb:"
							+ mobileWeb);
					DJ_Log.d("dj_imeiStorage:" + imeiStorage + "#dj_mobileStorage:" + mobileStorage);
					DJ_Log.d("dj_imeiFile:" + imeiFile + "#dj_mobileFile:" + mobileFile);

					// Runs after initDJDevice, so DJ_SimResolve.imei and mobile_id are already set
					// when the caller hears of success.
					httpCallback.onSuccess(result.obj.toString());
					break;

				default:
					httpCallback.onFailed(resultVO.code, resultVO.msg);
					break;
				}
				DJ_Log.d("result:" + result.obj.toString());
			} catch (Exception e) {
				DJ_Log.e("网络异常，请稍后再试" + e.toString());
				httpCallback.onFailed(-1, "初始化解析异常");
			}

		}
	}

	@Override
	public void urlRequestException(DJ_CallBackResult result) {
		isRunning = false;
		DJ_Log.e("urlRequestException:" + result.url + "," + result.param + ","
				+ result.backString);
		// Request failures use -2, distinct from the -1 used for parse errors in urlRequestEnd.
		httpCallback.onFailed(-2, "初始化请求异常");
	}

	/**
	 * Takes the first non-empty value in each priority order, writes it to the txt file and,
	 * unless it came from preferences, to preferences, then sets it on DJ_SimResolve. IMEI prefers
	 * file, then preferences, then server; mobile id prefers server, then preferences, then file.
	 * Example: imeiFile empty and imeiStorage "a1" gives "a1" saved to dj_imei.txt and set as
	 * DJ_SimResolve.imei. If all three sources are empty the DJ_SimResolve value is left
	 * unchanged.
	 */
	private void initDJDevice() {
		//imei号处理
		if(!TextUtils.isEmpty(imeiFile)){
			DJ_Utils.storageData(mActivity, "dj_imei", imeiFile);
			DJ_Utils.saveFile("dj_imei.txt", imeiFile);
			DJ_SimResolve.imei = imeiFile;
		}
		else if(!TextUtils.isEmpty(imeiStorage)){
			DJ_Utils.saveFile("dj_imei.txt", imeiStorage);
			DJ_SimResolve.imei = imeiStorage;
		}
		else if(!TextUtils.isEmpty(imeiWeb)){
			DJ_Utils.saveFile("dj_imei.txt", imeiWeb);
			DJ_Utils.storageData(mActivity, "dj_imei", imeiWeb);
			DJ_SimResolve.imei = imeiWeb;
		}
		
		//mobile_id
		if(!TextUtils.isEmpty(mobileWeb)){
			DJ_Utils.saveFile("dj_mobile.txt", mobileWeb);
			DJ_Utils.storageData(mActivity, "dj_mobile", mobileWeb);
			DJ_SimResolve.mobile_id = mobileWeb;
		}
		else if(!TextUtils.isEmpty(mobileStorage)){
			DJ_Utils.saveFile("dj_mobile.txt", mobileStorage);
			DJ_SimResolve.mobile_id = mobileStorage;
		}
		else if(!TextUtils.isEmpty(mobileFile)){
			DJ_Utils.storageData(mActivity, "dj_mobile", mobileFile);
			DJ_Utils.saveFile("dj_mobile.txt", mobileFile);
			DJ_SimResolve.mobile_id = mobileFile;
		}
			

	}
}
