package com.dj.tools.manager;

/**
 * 渠道账号变化的通知: 切换账号(code 0 成功, 2 取消)与注销(code 0 成功)
 */
public interface DJ_UserListener {

	/**
	 * Code 2 means cancel, so no new account was chosen.
	 */
	public void onSwitchUser(DJ_User user, int code);

	public void onLogout(int code, Object obj);
}
