/*
 * Holds the signed-in user's platform and channel identity in static fields, so every instance
 * reads and writes the same shared values and a setter called on one object changes what all
 * others return. isValid counts a user as present only when userId is non-empty.
 */
package com.dj.tools.utils;

import android.text.TextUtils;

public class DJ_UserInfoVo {

	// platform userid
	public static String userId = "";
	public static String channelUserId = "";
	public static String channelUserName = "";
	public static String token = "";
	public static String channelToken = "";
	/**
	 * Stays 0 until setChannelUserType is called.
	 */
	public static int channelUserType = 0; // channel user type 
	public static String channelAdid = "";

	public boolean isValid() {
		return !TextUtils.isEmpty(userId);
	}
	
	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		// Writes the static field, so the new value is seen through every instance.
		DJ_UserInfoVo.userId = userId;
	}

	public String getChannelUserId() {
		return channelUserId;
	}

	public void setChannelUserId(String channelUserId) {
		DJ_UserInfoVo.channelUserId = channelUserId;
	}

	public String getChannelUserName() {
		return channelUserName;
	}

	public void setChannelUserName(String channelUserName) {
		DJ_UserInfoVo.channelUserName = channelUserName;
	}
	
	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		DJ_UserInfoVo.token = token;
	}

	public void setChannelToken(String channelToken) {
		DJ_UserInfoVo.channelToken = channelToken;
	}
	
	public String getChannelToken() {
		return channelToken;
	}

	public int getChannelUserType() {
		return channelUserType;
	}

	public void setChannelUserType(int channelUserType) {
		DJ_UserInfoVo.channelUserType = channelUserType;
	}
	
	public String getChannelAdid() {
		return channelAdid;
	}

	public void setChannelAdid(String channelAdid) {
		DJ_UserInfoVo.channelAdid = channelAdid;
	}
	
	@Override
	public String toString() {
		// Lists only the five string identity fields; channelUserType and channelAdid are left
		// out.
		return new StringBuilder().append("DJ_UserInfoVo {").append("userId=").append(userId)
				.append(", channelUserId=").append(channelUserId)
				.append(", channelUserName=").append(channelUserName)
				.append(", token=").append(token)
				.append(", channelToken=").append(channelToken)
				.append("}")
				.toString();
	}
}
