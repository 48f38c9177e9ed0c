/*
 * Connects the cocos layer to the TF SDK. Cocos sends JSON to onReceiveMsg, which dispatches on
 * its event field to methods that build request JSON for TFSDK or ThirdPlatform. Most requests
 * pass the shared onSDKCallback, which switches on the response's type and answers cocos through
 * SDKHelper.onCallback with JSON naming the event, usually with state 0 for success or 1 for
 * failure. Initialisation is a handshake between the constructor, init() and the type 1 callback,
 * kept in the three boolean fields and settled by sendInitResult.
 */
package org.cocos2dx.lua;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.gztfgame.sdk.TFSDK;
import com.gztfgame.sdk.callback.TFHttpCallBack;
import com.gztfgame.sdk.model.TFAppInfo;
import com.lormetra.platform.ThirdPlatform;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.utils.SDKHelper;
import org.cocos2dx.utils.SDKInterface;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加cocos平台[添加cocos第三方插件]初始化第三方产品sdk
 */
public class TFSDKInterface extends SDKInterface
{
	/**
	 * True from construction until the SDK answers a type 1 init callback, success or failure;
	 * while true, sendInitResult sends nothing.
	 */
	private boolean 				mIsIniting 				= false;
	/**
	 * Outcome of SDK init; it decides whether sendInitResult reports state 0 with the ids below or
	 * state 1.
	 */
	private boolean 				mInitResult 			= false;
	/**
	 * Set by init() when cocos sends the init event.
	 */
	private boolean 				mIsInitSDKManager 		= false;
	/**
	 * These three are filled only by a successful init callback and are passed to cocos as appId,
	 * packageName and sdkChannelId.
	 */
	private String 					mAppId 					= "";
	private String 					mPackageName 			= "";
	private String 					mChannelId 				= "";
	private SDKHelper 				mSDKHelper 				= SDKHelper.getInstance();

	public TFSDKInterface(Cocos2dxActivity activity, Bundle savedInstanceState)
	{
		super(activity);
		// Set before SDK init starts, so an init event from cocos that arrives before the SDK
		// answers waits instead of reporting an unfinished result.
		mIsIniting = true;

		TFSDK.getInstance().setTestMode(false);
		TFSDK.setCallBack(onSDKCallback);
		// The same callback is registered globally and given to init, so every SDK response
		// reaches the one switch below.
		TFSDK.getInstance().init(mActivity,onSDKCallback);
		TFSDK.getInstance().onCreate();
		ThirdPlatform.getInstance().onCreate(savedInstanceState);
	}

	/**
	 * Type codes handled: 1 init, 2 login, 3 pay, 5 switch or logout, 18 exit, 19 exit prompt;
	 * other types are ignored.
	 */
	TFHttpCallBack onSDKCallback=new TFHttpCallBack() {
		@Override
		public void onSuccess(JSONObject json) {
			try {
				// A response without an integer type throws here; the outer catch only logs it, so
				// cocos gets no event.
				final int flag = json.getInt("type");//分发的类型
				switch (flag){
					case 1://初始化[返回类型]
						mInitResult = true;
						mIsIniting = false;
						mAppId = json.optString("tf_appid");
						mPackageName = json.optString("tf_package_name");
						mChannelId = json.optString("tf_channel_id");
						sendInitResult();
						break;
					case 2://登录
						String token =json.optString("token");
						String nickName =json.optString("nickName");
						String time =json.optString("time");
						JSONObject loginResultJson;
						try {
							loginResultJson = new JSONObject();
							loginResultJson.put("event", "login");
							loginResultJson.put("state", 0);
							// uid is always sent empty; cocos gets the token, nickname and time
							// exactly as the SDK gave them, or empty strings if they are absent.
							loginResultJson.put("uid", "");
							loginResultJson.put("token", token);
							loginResultJson.put("userName", nickName);
							loginResultJson.put("time", time);
							loginResultJson.put("type",flag);

							mSDKHelper.onCallback(loginResultJson.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					case 5://切换与注销返回
						// parseBoolean is true only for the text true in any case, so a missing
						// result ("") gives false and cocos is not told to log out.
						boolean result = Boolean.parseBoolean(json.optString("result"));
						//在回调中，通知cocos登出
						if (result) {
							JSONObject res = new JSONObject();
							try {
								res.put("event", "logout");
								mSDKHelper.onCallback(res.toString());
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
						break;
					case 3://支付[返回类型]
						// Success carries no order details, only state 0; the failure branch sends
						// the same event with state 1.
						JSONObject payResultJson = new JSONObject();
						payResultJson.put("event", "pay");
						payResultJson.put("state", 0);
						mSDKHelper.onCallback(payResultJson.toString());
						break;
					case 18://正常退出游戏
						exitGame();
						break;
					case 19://弹出退出框
						// The confirm button runs the same exitGame as type 18; cancel only closes
						// the dialog.
						new AlertDialog.Builder(mActivity)
								.setTitle("退出游戏")
								.setMessage("您确定要退出游戏么?")
								.setPositiveButton("确定",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialogInterface, int i) {
												exitGame();
											}
										})
								.setNegativeButton("取消",
										new DialogInterface.OnClickListener() {
											@Override
											public void onClick(DialogInterface dialogInterface, int i) {
												dialogInterface.dismiss();
											}
										}).show();
						break;

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onFailure(JSONObject json) {
			try {
				final int flag = json.getInt("type");//分发的类型
				switch (flag){
					// Clearing mIsIniting on failure lets a waiting or later init request still
					// receive state 1 instead of hanging.
					case 1://初始化[返回类型]
						mInitResult = false;
						mIsIniting = false;
						sendInitResult();
						break;
					case 2://登录[返回类型]
						JSONObject result;
						try {
							result = new JSONObject();
							result.put("event", "login");
							result.put("state", 1);
							mSDKHelper.onCallback(result.toString());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						break;
					case 3://支付[返回类型]
						JSONObject payResultJson = new JSONObject();
						payResultJson.put("event", "pay");
						payResultJson.put("state", 1);
						mSDKHelper.onCallback(payResultJson.toString());
						break;

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	};

	void doPay(JSONObject message)
	{
		try
		{
			JSONObject data = new JSONObject();
			JSONObject order = new JSONObject();
			JSONObject orderExtra = new JSONObject();

			// Any missing field from here on throws, which skips the SDK call and sends no pay
			// event to cocos.
			order.put("extra", message.getString("extension"));
			order.put("notify_url", message.getString("payNotifyUrl"));
			// getInt truncates, then the value is scaled by 100: price 6 gives total_fee 600, and
			// 6.5 also gives 600.
			order.put("total_fee", message.getInt("price") * 100);
			order.put("serverName", message.getString("serverName"));
			order.put("server_id", message.getInt("serverID"));
			order.put("role_name", message.getString("roleName"));
			order.put("cp_trade_id", message.getString("orderID"));
			order.put("role_id", message.getString("roleID"));
			order.put("roleLevel", message.getString("roleLevel"));
			order.put("vip", message.getString("vip"));
			order.put("ProductId", message.getString("productId"));
			order.put("ProductName", message.getString("productName"));
			order.put("money_type", String.valueOf(message.getInt("currencyType")));
			orderExtra.put("version", message.getString("version"));
			data.put("extra", orderExtra);
			data.put("order", order);
				TFSDK.getInstance().orderinfo(mActivity, data, onSDKCallback);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	void doSpecial(JSONObject jsonObject)
	{
		// The whole cocos message, including its event field, is passed on unchanged.
		ThirdPlatform.getInstance().doSpecial(jsonObject, onSDKCallback);
	}

	void exitGame()
	{
		// System.exit ends the process right after finish, so nothing after this call runs.
		mActivity.finish();
		System.exit(0);
	}

	void init()
	{
		mIsInitSDKManager = true;
		// If the SDK is still initialising, nothing is sent now; the later type 1 callback calls
		// sendInitResult again and delivers it.
		sendInitResult();
	}

	void logout()
	{
		ThirdPlatform.getInstance().logout(onSDKCallback);
	}

	void onBackKeyClicked() {
		try {
			JSONObject json  = new JSONObject();
			// Type 18 matches the callback case that exits without asking.
			json.put("type", 18);
			ThirdPlatform.getInstance().exit(json,onSDKCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onReceiveMsg(String msg) {
		try
		{
			JSONObject receiveJson = new JSONObject(msg);
			String event = receiveJson.getString("event");
			// switch and logout both call logout(); cocos only hears logout when the type 5
			// callback reports a true result. Unknown events are ignored, and bad JSON or a
			// missing event is only logged.
			if (event.equals("init")){
				init();
			} else if (event.equals("login")){
				showLogin();
			} else if (event.equals("pay")){
				doPay(receiveJson);
			} else if (event.equals("showUserCenter")){
				showUserCenter();
			} else if (event.equals("switch")){
				logout();
			} else if (event.equals("logout")){
				logout();
			} else if (event.equals("putPlayerData")){
				putPlayerData(receiveJson);
			} else if (event.equals("setToolbarVisible")){
				setToolbarVisible(receiveJson);
			} else if (event.equals("back")){
				onBackKeyClicked();
			} else if (event.equals("exit")){
				exitGame();
			} else if (event.equals("custom")) {
				//自定义
				doSpecial(receiveJson);
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 上报角色信息
	 */
	void putPlayerData(JSONObject receiveJson)
	{
		try
		{
			// serverID is sent under both serverID and CP_ServerID. Any missing key aborts the
			// upload.
			int dataType = receiveJson.getInt("dataType");
			JSONObject data = new JSONObject();
			data.put("dataType",String.valueOf(dataType));
			data.put("serverID",receiveJson.getString("serverID"));
			data.put("CP_ServerID",receiveJson.getString("serverID"));
			data.put("CP_ServerName",receiveJson.getString("serverName"));
			if (dataType != 1){
				data.put("roleID", receiveJson.getString("roleID"));
				data.put("roleName", receiveJson.getString("roleName"));
				data.put("roleLevel", receiveJson.getString("roleLevel"));
				data.put("moneyNum", receiveJson.getString("moneyNum"));
				data.put("roleCreateTime", receiveJson.getString("roleCTime"));
				data.put("roleLevelUpTime", receiveJson.getString("curTime"));
				data.put("vip", receiveJson.getInt("vipLevel"));
			} else {
				data.put("roleID", "");
				data.put("roleName", "");
				data.put("roleLevel", "0");
				data.put("moneyNum", "0");
				data.put("roleCreateTime", "0");
				data.put("roleLevelUpTime", "0");
				data.put("vip", "0");
			}

			ThirdPlatform.getInstance().subData(data);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
	}

	void sendInitResult() {
		// The init result goes to cocos only once both sides are ready: the SDK has answered
		// (mIsIniting false) and cocos has asked (mIsInitSDKManager true). Whichever side finishes
		// last triggers the single callback.
		if (mIsInitSDKManager && !mIsIniting) {
			JSONObject initResultJson;
			// Success always reports isSupportSwitch and isSupportUserCenter as 0.
			if (mInitResult) {
				try {
					initResultJson = new JSONObject();
					initResultJson.put("event", "init");
					initResultJson.put("state", 0);
					initResultJson.put("isSupportSwitch", 0);
					initResultJson.put("isSupportUserCenter", 0);
					initResultJson.put("appId", mAppId);
					initResultJson.put("packageName", mPackageName);
					initResultJson.put("sdkChannelId", mChannelId);
					//回调init成功
					mSDKHelper.onCallback(initResultJson.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				try {
					initResultJson = new JSONObject();
					initResultJson.put("event", "init");
					initResultJson.put("state", 1);
					//回调init失败
					mSDKHelper.onCallback(initResultJson.toString());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}

	void setToolbarVisible(JSONObject message)
	{
	}

	void showLogin()
	{
		try {
			JSONObject data = new JSONObject();
			data.put("app_id", TFAppInfo.CP_APPID);
			// Login asks for loginType "0" with the app id from TFAppInfo; its result comes back
			// as callback type 2.
			data.put("loginType", "0");
			TFSDK.getInstance().login(mActivity, data, onSDKCallback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Does nothing, consistent with isSupportUserCenter 0 in the init result.
	 */
	void showUserCenter()
	{
	}
}
