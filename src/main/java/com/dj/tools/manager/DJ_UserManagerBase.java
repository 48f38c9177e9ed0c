/*
 * Contract that every channel adapter implements. DJ_GameProxy calls these abstract methods for
 * login, pay, exit, role data and the Activity lifecycle, and the adapter holds the game's
 * DJ_UserListener for switch-account and logout notices. onStart, onNewIntent and
 * onConfigurationChanged have empty bodies, so an adapter overrides only the ones its channel
 * needs.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

/**
 * 渠道管理类的基类: 每个渠道的 <CHANNEL_CODE>_ChannelManager 继承它, DJ_StatBaseSDK 通过它调用渠道
 */
public abstract class DJ_UserManagerBase {

	/**
	 * Null until the game calls setUserListener, so subclasses that read it through
	 * getUserListener must allow for null.
	 */
	private DJ_UserListener mUserListener;

	public void setUserListener(DJ_UserListener userListener) {
		mUserListener = userListener;
	}

	public DJ_UserListener getUserListener() {
		return mUserListener;
	}

	public abstract void appInit(Activity paramActivity, boolean mIsLandscape);

	public abstract void doLogin(Activity paramActivity, DJ_LoginCallBack loginCallBack);

	public abstract void doLogout(Activity paramActivity, Object paramObject);

	/**
	 * payParams carries the amount in fen, and the result goes back through payCallBack's code.
	 */
	public abstract void doStartPay(Activity paramActivity, DJ_PayParams payParams,
			DJ_PayCallBack payCallBack);

	public abstract void doExitQuit(Activity paramActivity, DJ_ExitCallback exitCallback);

	/**
	 * The getters of gameRoleInfo read static fields, so they return the values
	 * DJ_GameProxy.setRoleData stored just before this call.
	 */
	public abstract void setRoleData(Activity paramActivity, DJ_GameRoleInfo gameRoleInfo);

	public abstract void onStop(Activity paramActivity);

	public abstract void onResume(Activity paramActivity);

	public abstract void onPause(Activity paramActivity);

	public abstract void onRestart(Activity paramActivity);

	public abstract void onDestroy(Activity paramActivity);

	public abstract void onActivityResult(Activity paramActivity, int requestCode, int resultCode,
			Intent data);

	/** 渠道不需要时不做处理 */
	public void onStart(Activity paramActivity) {
	}

	/** 渠道不需要时不做处理 */
	public void onNewIntent(Intent intent) {
	}

	/** 渠道不需要时不做处理 */
	public void onConfigurationChanged(Configuration newConfig) {
	}
}
