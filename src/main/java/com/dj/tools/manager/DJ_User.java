/*
 * Login result passed to DJ_LoginCallBack.onLoginSuccess. All five values are fixed by the
 * constructor and have no setters.
 */
package com.dj.tools.manager;

import com.dj.tools.utils.DJ_Constants;

/**
 * 登录成功后的用户: dj 的 userId 和 token, 以及渠道的 uid、昵称和 session
 */
public class DJ_User {

	private String userId;
	private String token;
	/**
	 * The three channel values have no getters; only toString shows them.
	 */
	private String channelUserId;
	private String channelUserName;
	private String channelToken;

	public DJ_User(String userId, String token, String channelUserId, String channelUserName,
			String channelToken) {
		this.userId = userId;
		this.token = token;
		this.channelUserId = channelUserId;
		this.channelUserName = channelUserName;
		this.channelToken = channelToken;
	}

	public String getUserId() {
		return userId;
	}

	public String getToken() {
		return token;
	}

	/** 游戏服务器验证 token 的地址 */
	public String getCheckTokenUrl() {
		// The same URL is returned for every user, because it comes from DJ_Constants and not from
		// this object.
		return DJ_Constants.URL_LOGIN_CHECK;
	}

	@Override
	public String toString() {
		return "DJ_User [userId=" + userId + ", token=" + token + ", channelUserId=" + channelUserId
				+ ", channelUserName=" + channelUserName + ", channelToken=" + channelToken + "]";
	}
}
