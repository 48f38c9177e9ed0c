/*
 * Acts as the single object the game calls. appInit and the Activity lifecycle events go to this
 * proxy's own DJ_StatBaseSDK instance. The user listener, login, logout, pay, exit and role data
 * go to the static channel manager DJ_StatBaseSDK.mUserManager. Every account call reads that
 * static field, so it must be set before any of those calls run.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.content.Intent;

import com.dj.tools.http.DJ_RoleReport_Http;
import com.dj.tools.start.DJ_StatBaseSDK;
import com.dj.tools.utils.DJ_Log;

import java.util.Map;

/**
 * 游戏调用联运 SDK 的入口: 生命周期经 DJ_StatBaseSDK, 账号、支付、退出和角色交给渠道管理类
 */
public class DJ_GameProxy {

	private static DJ_GameProxy instance;
	/**
	 * Each proxy owns one DJ_StatBaseSDK, and the lifecycle methods below forward to it rather
	 * than to mUserManager.
	 */
	private DJ_StatBaseSDK mStatSDK = new DJ_StatBaseSDK();

	/**
	 * Lazily created on the first call.
	 */
	public static DJ_GameProxy getInstance() {
		if (instance == null) {
			instance = new DJ_GameProxy();
		}
		return instance;
	}

	private DJ_GameProxy() {
	}

	public void appInit(Activity activity, boolean isLandscape) {
		mStatSDK.appInit(activity, isLandscape);
	}

	/**
	 * The listener is stored on the channel manager, which hands it out again through
	 * DJ_UserManagerBase.getUserListener.
	 */
	public void setUserListener(Activity activity, DJ_UserListener userListener) {
		DJ_StatBaseSDK.mUserManager.setUserListener(userListener);
	}

	public void login(Activity activity, DJ_LoginCallBack loginCallBack) {
		DJ_StatBaseSDK.mUserManager.doLogin(activity, loginCallBack);
	}

	public void logout(Activity activity, Object obj) {
		DJ_StatBaseSDK.mUserManager.doLogout(activity, obj);
	}

	public void startPay(Activity activity, DJ_PayParams payParams, DJ_PayCallBack payCallBack) {
		DJ_StatBaseSDK.mUserManager.doStartPay(activity, payParams, payCallBack);
	}

	public void exit(Activity activity, DJ_ExitCallback exitCallback) {
		DJ_StatBaseSDK.mUserManager.doExitQuit(activity, exitCallback);
	}

	/**
	 * Fills DJ_GameRoleInfo from the keys ThirdPlatform.subData puts, hands it to the channel and
	 * uploads it to the DJ server. A Balance that is not a whole number counts as 0.
	 */
	public void setRoleData(Activity activity, Map<String, String> roleInfo) {
		// Map.get returns null for a missing key, so an absent entry sets its field to null rather
		// than to the "" default.
		DJ_GameRoleInfo.typeId = roleInfo.get("TypeId");
		DJ_GameRoleInfo.roleId = roleInfo.get("RoleId");
		DJ_GameRoleInfo.roleName = roleInfo.get("RoleName");
		DJ_GameRoleInfo.roleLevel = roleInfo.get("RoleLevel");
		DJ_GameRoleInfo.zoneId = roleInfo.get("ZoneId");
		DJ_GameRoleInfo.zoneName = roleInfo.get("ZoneName");
		DJ_GameRoleInfo.vip = roleInfo.get("Vip");
		DJ_GameRoleInfo.partyId = roleInfo.get("PartyId");
		DJ_GameRoleInfo.partyName = roleInfo.get("PartyName");
		DJ_GameRoleInfo.createTime = roleInfo.get("CreateTime");
		try {
			// A missing Balance also lands in the catch, because Integer.parseInt(null) throws
			// NumberFormatException; a value too large for an int, such as "9999999999", gives 0
			// as well.
			DJ_GameRoleInfo.balance = Integer.parseInt(roleInfo.get("Balance"));
		} catch (NumberFormatException e) {
			DJ_GameRoleInfo.balance = 0;
		}

		// The instance holds no state of its own: its getters read the static fields, so both the
		// channel and the report see the values set above.
		DJ_GameRoleInfo gameRoleInfo = new DJ_GameRoleInfo();
		DJ_StatBaseSDK.mUserManager.setRoleData(activity, gameRoleInfo);
		// The report's outcome is only logged, and nothing about it goes back to the game.
		new DJ_RoleReport_Http(gameRoleInfo).startWork(activity, new DJ_HttpCallback() {

			@Override
			public void onSuccess(String msg) {
				DJ_Log.d("角色上报成功");
			}

			@Override
			public void onFailed(int code, String msg) {
				DJ_Log.e("角色上报失败:" + code + "#" + msg);
			}
		});
	}

	/**
	 * The game has to forward each Activity lifecycle event here for mStatSDK to see it.
	 */
	public void onPause(Activity activity) {
		mStatSDK.onPause(activity);
	}

	public void onResume(Activity activity) {
		mStatSDK.onResume(activity);
	}

	public void onStop(Activity activity) {
		mStatSDK.onStop(activity);
	}

	public void onRestart(Activity activity) {
		mStatSDK.onRestart(activity);
	}

	public void onDestroy(Activity activity) {
		mStatSDK.onDestroy(activity);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		mStatSDK.onActivityResult(activity, requestCode, resultCode, data);
	}
}
