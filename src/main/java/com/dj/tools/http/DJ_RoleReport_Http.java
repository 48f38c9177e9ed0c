/*
 * Reports a game role's details to the server at DJ_Constants.URL_ROLE_REPORT and forwards the
 * outcome to a DJ_HttpCallback. The role is fixed at construction; startWork copies its fields
 * onto the common form from DJ_HttpUtils.getHttpInfo and posts it with this object as the request
 * callback. DJ_HttpUtils then calls urlRequestStart, urlRequestEnd or urlRequestException, which
 * clear the running flag and turn the response into onSuccess or onFailed.
 */
package com.dj.tools.http;

import android.app.Activity;

import com.dj.tools.manager.DJ_GameRoleInfo;
import com.dj.tools.manager.DJ_HttpCallback;
import com.dj.tools.utils.DJ_CallBackResult;
import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_HttpUtils;
import com.dj.tools.utils.DJ_Log;
import com.dj.tools.utils.DJ_ResponseResultVO;
import com.dj.tools.utils.DJ_ResultJsonParse;
import com.dj.tools.utils.DJ_UserInfoParser;
import com.dj.tools.utils.UrlRequestCallBack;

import java.util.Map;

public class DJ_RoleReport_Http implements UrlRequestCallBack {

	private DJ_HttpUtils mHttpUtils;

	/**
	 * True between urlRequestStart and the matching end or exception callback; startWork does
	 * nothing while it is set.
	 */
	public boolean isRunning = false;

	private DJ_HttpCallback httpCallback;

	private DJ_GameRoleInfo gameRoleInfo;

	public DJ_RoleReport_Http(DJ_GameRoleInfo gameRoleInfo) {
		mHttpUtils = new DJ_HttpUtils();
		this.gameRoleInfo = gameRoleInfo;
	}

	public void startWork(Activity activity, DJ_HttpCallback httpCallback) {
		if (!isRunning) {
			this.httpCallback = httpCallback;
			DJ_ResultJsonParse channel_parser = new DJ_UserInfoParser();

			Map<String, String> roleReport = DJ_HttpUtils.getHttpInfo();
			roleReport.put("RoleId", gameRoleInfo.getRoleId());
			roleReport.put("RoleName", gameRoleInfo.getRoleName());
			roleReport.put("RoleLevel", gameRoleInfo.getRoleLevel());
			roleReport.put("ZoneId", gameRoleInfo.getZoneId());
			roleReport.put("ZoneName", gameRoleInfo.getZoneName());
			// Concatenating an empty string sends Balance as text whatever type getBalance
			// returns.
			roleReport.put("Balance", gameRoleInfo.getBalance() + "");
			roleReport.put("Vip", gameRoleInfo.getVip());
			roleReport.put("PartyId", gameRoleInfo.getPartyId());
			roleReport.put("PartyName", gameRoleInfo.getPartyName());

			mHttpUtils.doPost(activity, DJ_Constants.URL_ROLE_REPORT, roleReport, this,
					channel_parser);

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
		try {
			if (result != null && result.obj != null) {
				DJ_ResponseResultVO resultVO = (DJ_ResponseResultVO) result.obj;
				// Code 0 means success and passes the response text; other codes forward the
				// server's code and msg. A null result or obj produces no callback.
				switch (resultVO.code) {
				case 0:
					httpCallback.onSuccess(result.obj.toString());
					break;

				default:
					httpCallback.onFailed(resultVO.code, resultVO.msg);
					break;
				}
				DJ_Log.d("result:" + result.obj.toString());
			}
		} catch (Exception e) {
			DJ_Log.e("网络异常，请稍后再试" + e.toString());
			httpCallback.onFailed(-1, "上传异常");
		}

	}

	@Override
	public void urlRequestException(DJ_CallBackResult result) {
		isRunning = false;
		DJ_Log.e("urlRequestException:" + result.url + "," + result.param + ","
				+ result.backString);
		httpCallback.onFailed(-1, "上传异常");
	}

}
