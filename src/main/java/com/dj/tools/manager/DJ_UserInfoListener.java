/*
 * Receives the user info obtained from the server together with the isDoLogin flag, or an error
 * code instead.
 */
package com.dj.tools.manager;

import com.dj.tools.utils.DJ_UserInfoVo;

/**
 * 联运服务器换取用户信息的结果
 */
public interface DJ_UserInfoListener {

	public void onGotUserInfo(DJ_UserInfoVo userInfo, boolean isDoLogin);

	public void onGotError(int code);
}
