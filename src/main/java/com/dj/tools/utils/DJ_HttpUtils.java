/*
 * Builds form-encoded parameter sets for the SDK server and sends them through one shared
 * RequestQueue. Each get*Request method starts from getHttpInfo's common fields and adds the login
 * or payment fields. doPost encodes the map, reports the start and hands the reply or the error to
 * the caller's UrlRequestCallBack. One DJ_CallBackResult object travels from start to end, so
 * every stage sees the same url and param.
 */
package com.dj.tools.utils;

import android.content.Context;

import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.volley.Request;
import com.dj.tools.volley.RequestQueue;
import com.dj.tools.volley.Response;
import com.dj.tools.volley.VolleyError;
import com.dj.tools.volley.toolbox.HurlStack;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 与联运服务器交互: 参数以表单 POST, 返回由解析器转成 DJ_ResponseResultVO
 */
public class DJ_HttpUtils {

	/**
	 * Created on first use and then shared by every DJ_HttpUtils instance.
	 */
	private static RequestQueue sQueue;

	/**
	 * synchronized so that concurrent first calls build only one queue.
	 */
	private static synchronized RequestQueue getQueue() {
		if (sQueue == null) {
			sQueue = new RequestQueue(new HurlStack());
		}
		return sQueue;
	}

	/**
	 * urlRequestStart fires before the request is queued; the answer, parsed into a
	 * DJ_ResponseResultVO in result.obj, goes to urlRequestEnd on the main thread, and a network
	 * or HTTP error to urlRequestException.
	 */
	public void doPost(Context context, String url, Map<String, String> params,
			final UrlRequestCallBack callBack, final DJ_ResultJsonParse parser) {
		// One result object per call, captured by both listeners.
		final DJ_CallBackResult result = new DJ_CallBackResult();
		result.url = url;
		// Encoded once, then reused for the log line and for the request.
		result.param = toForm(params);
		DJ_Log.d("doPost:" + url + "?" + result.param);
		// Runs on the calling thread, before the request is queued.
		callBack.urlRequestStart(result);
		getQueue().add(new DJ_JsonObjectRequest(Request.Method.POST, url, result.param,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						result.backString = response.toString();
						// The parser receives the reply as text, not as the JSONObject, so it
						// parses the JSON a second time.
						result.obj = parser.parseJsonByUrl(result.backString);
						callBack.urlRequestEnd(result);
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// A non-2xx status turns backString into text such as
						// "com.dj.tools.volley.VolleyError: HTTP 500".
						result.backString = error.toString();
						callBack.urlRequestException(result);
					}
				}));
	}

	private static String toForm(Map<String, String> params) {
		StringBuilder form = new StringBuilder();
		try {
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// An '&' goes before every pair except the first, and pairs follow the map's
				// iteration order; for example, a=1 and b=x y give "a=1&b=x+y".
				if (form.length() > 0) {
					form.append('&');
				}
				// A null value is sent as "key=" rather than as the text null.
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// Java guarantees UTF-8 support, so this branch only logs; had it run, the form built
			// so far would have been returned.
			DJ_Log.e("参数编码异常:" + e.toString());
		}
		return form.toString();
	}

	/**
	 * 每个请求都带的公共参数
	 */
	public static Map<String, String> getHttpInfo() {
		// A fresh HashMap on each call, so callers can add keys without affecting any other
		// request.
		Map<String, String> info = new HashMap<String, String>();
		info.put("AppId", DJ_Constants.APP_ID);
		info.put("ChannelId", DJ_Constants.CHANNEL_ID);
		// This is the value DJ_Constants already held when dj_params.json has no planId.
		info.put("PlanId", DJ_Constants.PLAN_ID);
		info.put("SdkVersion", DJ_Constants.DJ_SDK_VERSION);
		// Read at call time, so DJ_SimResolve.getDeviceInfo must run first, as
		// DJ_LoginInit.Init_Web does.
		info.put("Imei", DJ_SimResolve.imei);
		info.put("MobileId", DJ_SimResolve.mobile_id);
		return info;
	}

	/**
	 * 用渠道登录返回的 uid 和 session 换取 dj 的 userId 和 token
	 */
	public static Map<String, String> getLoginInfoRequest(DJ_UserInfoVo userInfo) {
		Map<String, String> login = getHttpInfo();
		// The three channel login values are added on top of the common fields.
		login.put("ChannelUserId", userInfo.getChannelUserId());
		login.put("ChannelUserName", userInfo.getChannelUserName());
		login.put("ChannelToken", userInfo.getChannelToken());
		return login;
	}

	/**
	 * 向服务器申请 dj 订单
	 */
	public static Map<String, String> getPayInfoRequest(DJ_PayParams payParams, DJ_UserInfoVo userInfo) {
		Map<String, String> pay = getHttpInfo();
		pay.put("UserId", userInfo.getUserId());
		pay.put("ChannelUserId", userInfo.getChannelUserId());
		// The int is sent as plain digits, so 600 becomes "600".
		pay.put("Amount", String.valueOf(payParams.getAmount()));
		pay.put("ProductId", payParams.getProductId());
		pay.put("ProductName", payParams.getProductName());
		pay.put("Body", payParams.getBody());
		pay.put("AppOrderId", payParams.getAppOrderId());
		pay.put("AppExtInfo", payParams.getAppExtInfo());
		pay.put("CallBackUrl", payParams.getCallBackUrl());
		return pay;
	}
}
