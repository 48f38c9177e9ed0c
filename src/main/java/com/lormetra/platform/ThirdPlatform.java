/*
 * Bridges the game's TFSDK layer to a channel SDK reached through DJ_GameProxy. It forwards
 * activity lifecycle events and runs channel login, which the game server then verifies. It
 * creates a server order before starting channel payment, reports role data and handles exit.
 * Channel calls use the activity from TFSDK.getInstance().getContext(), not the one stored by
 * init. Outcomes go back as small JSON objects whose "type" field tags the event, through the
 * static callback stored by setCallBack, so that callback has to be set before any listener or
 * login, logout or exit result fires.
 */
package com.lormetra.platform;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.dj.tools.manager.DJ_ExitCallback;
import com.dj.tools.manager.DJ_GameProxy;
import com.dj.tools.manager.DJ_LoginCallBack;
import com.dj.tools.manager.DJ_PayCallBack;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.manager.DJ_UserListener;
import com.dj.tools.utils.DJ_Log;
import com.gztfgame.sdk.TFAnalysis;
import com.gztfgame.sdk.TFSDK;
import com.gztfgame.sdk.callback.TFHttpCallBack;
import com.gztfgame.sdk.model.TFAppInfo;
import com.gztfgame.sdk.model.TFPayInfo;
import com.gztfgame.sdk.service.SdkToServerService;
import com.gztfgame.sdk.utils.AndroidTools;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPlatform {
	/**
	 * CP_ServerID, CP_ServerName, RoleID, RoleName and Level are overwritten by each subData call,
	 * so they hold the latest role report.
	 */
	String OutPayNo, Level, CP_ServerID, CP_ServerName, ServerNo,
			RoleID, RoleName, eventType;

	private Activity context;
	Application mApplication;
	/**
	 * Created lazily by getInstance on first call; every caller then shares this one object and
	 * its cached role fields.
	 */
	private static ThirdPlatform instance;
	/**
	 * Static, so the last callback passed to setCallBack receives every result from the user
	 * listener, login, logout and exit; the httpCallBack parameters of those methods are not what
	 * gets called.
	 */
	static TFHttpCallBack tfsdkCallBack;

	public static ThirdPlatform getInstance() {
		if (instance == null) {
			instance = new ThirdPlatform();
		}

		return instance;
	}

	public static void setCallBack(TFHttpCallBack sDKCallBack) {
		tfsdkCallBack = sDKCallBack;
	}

	public void init(Activity activity) {
		Log.d("TFSDK", "渠道类init");
		// Kept only for getContext; the channel calls in this class take TFSDK's activity instead.
		context = activity;
	}

	public Activity getContext() {
		return context;
	}

	public void appOnCreate(Application application) {
		Log.d("TFSDK", "渠道类APPonCreate");
		mApplication = application;
		
	}

	public void onCreate(Bundle savedInstanceState) {

		Log.d("TFSDK", "渠道类onCreate");

		// Initializes the proxy and registers the user listener here, so switch-user and logout
		// events are only reported once onCreate has run.
		DJ_GameProxy.getInstance().appInit(TFSDK.getInstance().getContext(),
				true);
		DJ_GameProxy.getInstance().setUserListener(TFSDK.getInstance().getContext(), new DJ_UserListener() {

			@Override
			public void onSwitchUser(DJ_User djUser,int code) {
				// Code 0 sends {"type":5,"result":"true"}, the same payload onLogout and logout
				// send; code 2 (cancel) and any other code are only logged.
				switch (code) {
				case 0:
					DJ_Log.d("切换账号成功");
					JSONObject success = new JSONObject();
					try {
						success.put("type", 5);
						success.put("result", "true");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					tfsdkCallBack.onSuccess(success);
					break;
				case 2:
					DJ_Log.d("切换账号取消");
					break;
				default:
					DJ_Log.d("切换账号失败");
					break;
				}
			}

			@Override
			public void onLogout(int code, Object obj) {
				// Only code 0 reaches the game; every other code is just logged.
				switch (code) {
				case 0:
					JSONObject logoutsuccess = new JSONObject();
					try {
						logoutsuccess.put("type", 5);
						logoutsuccess.put("result", "true");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					tfsdkCallBack.onSuccess(logoutsuccess);
					DJ_Log.d("注销成功");
					break;
				default:
					DJ_Log.d("注销失败");
					break;
				}
			}
			
		});
	}

	public void onStart() {
		Log.d("TFSDK", "渠道类onStart");
	}

	public void onPause() {

		Log.d("TFSDK", "渠道类onPause");
		DJ_GameProxy.getInstance().onPause(TFSDK.getInstance().getContext());
	}

	public void onResume() {
		Log.d("TFSDK", "渠道类onResume");
		DJ_GameProxy.getInstance().onResume(TFSDK.getInstance().getContext());
	}

	public void onNewIntent(Intent intent) {
		Log.d("TFSDK", "渠道类onNewIntent");
	}

	public void onStop() {
		Log.d("TFSDK", "渠道类onStop");
		DJ_GameProxy.getInstance().onStop(TFSDK.getInstance().getContext());
	}

	public void onDestroy() {
		Log.d("TFSDK", "渠道类onDestroy");
		DJ_GameProxy.getInstance().onDestroy(TFSDK.getInstance().getContext());
	}

	public void onRestart() {
		Log.d("TFSDK", "渠道类onRestart");
		DJ_GameProxy.getInstance().onRestart(TFSDK.getInstance().getContext());
	}

	public void onBackPressed() {
		Log.d("TFSDK", "渠道类onBackPressed");

	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("TFSDK", "渠道类onActivityResult");
		DJ_GameProxy.getInstance().onActivityResult(
				TFSDK.getInstance().getContext(), requestCode, resultCode, data);
	}

	public void onConfigurationChanged(Configuration newConfig) {
		Log.d("TFSDK", "渠道类onConfigurationChanged");
	}

	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		Log.d("TFSDK", "渠道类onRequestPermissionsResult");
	}

	/**
	 * Runs in two stages: channel login first, then on success the channel user id, token and
	 * check URL are sent to the game server through ThirdLogin, and only the server's answer
	 * produces the type "2" success for the game.
	 */
	public final void login(JSONObject loginfo, TFHttpCallBack httpCallBack) {

		DJ_GameProxy.getInstance().login(TFSDK.getInstance().getContext(),
				new DJ_LoginCallBack() {

					@Override
					public void onLoginSuccess(DJ_User loginResult) {

						JSONObject logininfo = new JSONObject();
						try {
							logininfo.put("app_id", TFAppInfo.CP_APPID);
							logininfo.put("channelId", TFAppInfo.CHANNEL_ID);
							// The os value "2" is also sent in the payment extra data and appended
							// to the payment extension string.
							logininfo.put("os", "2");
							logininfo.put("UserId", loginResult.getUserId());
							logininfo.put("Token", loginResult.getToken());
							logininfo.put("url",
									loginResult.getCheckTokenUrl());
						} catch (JSONException e) {
							e.printStackTrace();
						}
						SdkToServerService.ThirdLogin(TFSDK.getInstance()
										.getContext(), logininfo, new TFHttpCallBack() {

									@Override
									public void onSuccess(JSONObject serverResponse) {
										JSONObject loginSuccess = new JSONObject();
										// Expects the server response to carry a "msg" object; its
										// token is stored globally in TFAppInfo.token before the
										// success payload is built, so later requests can read it.
										JSONObject serverResult = serverResponse.optJSONObject("msg");
										TFAppInfo.token =serverResult.optString("token");

										try {
											loginSuccess.put("type",
													"2");
											loginSuccess.put("nickName",
													serverResult.optString("nick_name"));
											loginSuccess.put("time",
													serverResult.optString("time"));
											loginSuccess.put("token", TFAppInfo.token);
										} catch (JSONException e) {
											e.printStackTrace();
										}
										TFAnalysis.analysidLogin(TFSDK
												.getInstance().getContext());
										tfsdkCallBack.onSuccess(loginSuccess);
									}

									@Override
									public void onFailure(JSONObject loginFail) {
										// A server-side rejection is routed into onLoginFailed
										// with code 1, which lands in the default branch and sends
										// the generic failure payload.
										onLoginFailed(1, String.valueOf(loginFail));
									}
								});
						

					}

					@Override
					public void onLoginFailed(int errorCode, String errorMessage) {
						// Cancel (code 2) and every other error send the same {"type":"2"} payload
						// through onFailure; only the log line differs, so the game cannot tell
						// them apart.
						switch (errorCode) {
						case 2:
							DJ_Log.d("取消登录");
							JSONObject cancel = new JSONObject();
							try {
								cancel.put("type", "2");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							tfsdkCallBack.onFailure(cancel);
							break;
						default:
							DJ_Log.d("登录失败:" + errorMessage);
							JSONObject failure = new JSONObject();
							try {
								failure.put("type", "2");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							tfsdkCallBack.onFailure(failure);
							break;
						}
					}
				});
	}

	/**
	 * Takes no arguments and reads every order value from the TFPayInfo singleton, which the
	 * caller must fill first; the server order is created before the channel payment starts,
	 * because the channel needs the bill number it returns.
	 */
	public void pay() {

		TFPayInfo.getInstance().setPay_type(TFAppInfo.CHANNEL_ID);

		JSONObject jsonObject = new JSONObject();
		JSONObject jsonOrder = new JSONObject();
		JSONObject jsonExtra_data = new JSONObject();

		try {

			jsonObject.put("app_id", TFAppInfo.CP_APPID);
			jsonObject.put("platform", TFAppInfo.CHANNEL_ID);
			// Unix time in seconds, e.g. 1234567 ms becomes 1234.
			jsonObject.put("time", System.currentTimeMillis() / 1000);

			jsonOrder.put("extra", TFPayInfo.getInstance().getExtra());
			jsonOrder.put("notify_url", TFPayInfo.getInstance().getNotify_urla());
			jsonOrder.put("total_fee", TFPayInfo.getInstance().getTotal_fee());
			jsonOrder.put("server_id", TFPayInfo.getInstance().getServer_id());
			
			// KITKAT_WATCH is API level 20, so serverName and role_name are sent only when SDK_INT
			// is 20 or above; on older devices the order lacks both keys.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
				Log.i("TFSDK", "系统版本21或以上:" + Build.VERSION.SDK_INT);
				jsonOrder.put("serverName", TFPayInfo.getInstance().getServerName());
				jsonOrder.put("role_name", TFPayInfo.getInstance().getRole_name());
			} else {
				Log.i("TFSDK", "系统版本20或以下:" + Build.VERSION.SDK_INT);
			}
			
			jsonOrder.put("cp_trade_id", TFPayInfo.getInstance().getCp_trade_id());
			jsonOrder.put("role_id", TFPayInfo.getInstance().getRole_id());
			jsonObject.put("pay_type", TFPayInfo.getInstance().getPay_type());
			jsonExtra_data.put("system", AndroidTools.getAndroidSDKVersion());
			jsonExtra_data.put("os", "2");
			jsonExtra_data.put("device_id", AndroidTools.getAndroidID(TFSDK
					.getInstance().getContext()));
			jsonExtra_data.put("version", "1");
			jsonObject.put("extra", jsonExtra_data);
			jsonObject.put("order", jsonOrder);

			TFSDK.getInstance().getPayOrder(TFSDK.getInstance().getContext(), jsonObject,
					new TFHttpCallBack() {

						@Override
						public void onSuccess(JSONObject resultInfo) {

							Log.i("TFSDK", "下单成功" + resultInfo.toString());
							// The server returns the bill number as the "msg" string; it is stored
							// globally in TFAppInfo.BILL_NO and reused as the channel's app order
							// id.
							TFAppInfo.BILL_NO = resultInfo.optString("msg");

							Log.i("TFSDK", "订单号：" + TFAppInfo.BILL_NO);
							// Extension info passed to the channel: appId_billNo_os
							String thirdPayExtInfo = TFAppInfo.CP_APPID
									+ "_" + TFAppInfo.BILL_NO + "_" + "2";
							// With CP_APPID "100" and BILL_NO "B7", the extension string built
							// above is "100_B7_2".
							DJ_PayParams payParams = new DJ_PayParams();
							// total_fee must be a whole-number string, e.g. "600" becomes 600; a
							// value such as "6.00" makes parseInt throw inside this callback, and
							// startPay is then never reached.
							payParams.setAmount(Integer.parseInt(TFPayInfo
									.getInstance().getTotal_fee()));
							payParams.setProductId(TFPayInfo.getInstance()
									.getProductId());
							payParams.setProductName(TFPayInfo.getInstance()
									.getProductName());
							payParams.setBody(TFPayInfo.getInstance()
									.getProductName());
							payParams.setCallBackUrl("");
							payParams.setAppOrderId(TFAppInfo.BILL_NO);
							payParams.setAppExtInfo(thirdPayExtInfo);

							DJ_GameProxy.getInstance().startPay(
									TFSDK.getInstance().getContext(), payParams,
									new DJ_PayCallBack() {

										@Override
										public void onPayCallback(int code,
												String arg1) {
											switch (code) {
											default:
												break;
											}
										}
									});

						}

						@Override
						public void onFailure(JSONObject failInfo) {

						}
					});

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Success is reported to the game right after asking the channel to log out, without waiting
	 * for the listener's onLogout result.
	 */
	public void logout(TFHttpCallBack httpCallBack) {
		DJ_GameProxy.getInstance().logout(TFSDK.getInstance().getContext(), "注销");
		JSONObject success = new JSONObject();
		try {
			success.put("type", 5);
			success.put("result", "true");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		tfsdkCallBack.onSuccess(success);
	}

	public void userCenter(JSONObject gameInfo) {
		
	}

	/**
	 * Builds the channel's role map from the game's report and chooses TypeId by dataType; the map
	 * is built for every call, but only types 2 to 5 are sent.
	 */
	public void subData(JSONObject sub) {

		// optInt yields 0 when dataType is missing, so such a report matches no case and nothing
		// is sent.
		int dataType = sub.optInt("dataType");
		CP_ServerID = sub.optString("CP_ServerID");
		CP_ServerName = sub.optString("CP_ServerName");
		RoleID = sub.optString("roleID");
		RoleName = sub.optString("roleName");
		Level = sub.optString("roleLevel");
		String gold = sub.optString("moneyNum");
		String createTime = sub.optString("roleCreateTime");
		String vip = sub.optString("vip");
		Map<String, String> roleInfo = new HashMap<String, String>();
		roleInfo.put("RoleId", RoleID);
		roleInfo.put("RoleName", RoleName);
		roleInfo.put("RoleLevel", Level);
		roleInfo.put("ZoneId", CP_ServerID);
		roleInfo.put("ZoneName", CP_ServerName);
		roleInfo.put("Balance", gold);
		// The party id and name are fixed values, since the game report carries no party data.
		roleInfo.put("PartyId", "0");
		roleInfo.put("PartyName", "无");
		roleInfo.put("Vip", vip);
		roleInfo.put("CreateTime", createTime);

		switch (dataType) {
		// Mapping: 2 (create role) sends TypeId "1", 3 (enter game) sends "0", 4 (level up) sends
		// "2", and 5 sends "3".
		case 2:
			Log.i("TFSDK", "渠道上传数据-创建角色" + sub);
			roleInfo.put("TypeId", "1");
			DJ_GameProxy.getInstance().setRoleData(TFSDK.getInstance().getContext(), roleInfo);
			break;
		case 3:
			Log.i("TFSDK", "渠道上传数据-进入游戏" + sub);
			roleInfo.put("TypeId", "0");
			DJ_GameProxy.getInstance().setRoleData(TFSDK.getInstance().getContext(), roleInfo);
			break;
		case 4:
			Log.i("TFSDK", "渠道上传数据-升级" + sub);
			roleInfo.put("TypeId", "2");
			DJ_GameProxy.getInstance().setRoleData(TFSDK.getInstance().getContext(), roleInfo);
			break;
		case 5:
			roleInfo.put("TypeId", "3");
			DJ_GameProxy.getInstance().setRoleData(TFSDK.getInstance().getContext(), roleInfo);
			break;
		}

	}

	@SuppressWarnings("deprecation")
	public void exit(JSONObject exitInfo, TFHttpCallBack httpCallBack) {

		DJ_GameProxy.getInstance().exit(TFSDK.getInstance().getContext(),
				new DJ_ExitCallback() {

					@Override
					public void onGameExit() {
						// When the game's own exit is selected, it is told with type "19";
						// otherwise this branch sends nothing.
						if (TFAppInfo.USE_GAME_EXIT) {
							JSONObject exitSuccess = new JSONObject();
							try {
								exitSuccess.put("type", "19");
							} catch (JSONException e) {
								e.printStackTrace();
							}
							tfsdkCallBack.onSuccess(exitSuccess);
						}
					}

					@Override
					public void onChannelExit() {
						// The channel's own exit path ends the TFSDK activity directly, without
						// notifying the game callback.
						TFSDK.getInstance().getContext().finish();						
					}

				});
	}

	public void doSpecial(JSONObject extradata, TFHttpCallBack httpCallBack) {
		int type = extradata.optInt("type");

		switch (type) {

		default:
			break;
		}
	}

	/**
	 * 微信支付
	 * 
	 * @param wpayinfo
	 */
	public void wPay(JSONObject wpayinfo) {
	}

	/**
	 * 分享
	 * 
	 */
	public void TFShare(JSONObject msg, TFHttpCallBack httpCallBack) {

	}
	
}
