package com.dj.tools.manager;

/**
 * 登录结果: errorCode 1 失败, 2 取消, 3 正在登录
 */
public interface DJ_LoginCallBack {

	/**
	 * user holds both the dj userId and token and the channel uid and session.
	 */
	public void onLoginSuccess(DJ_User user);

	public void onLoginFailed(int errorCode, String errorMessage);
}
