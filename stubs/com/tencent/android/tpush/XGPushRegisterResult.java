/*
 * Stand-in for the Tencent XG push SDK (a push service that can't be had here; see XGPushManager).
 */
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushRegisterResult {

	private final String token, deviceId, account, msg;
	private final long accessId;

	XGPushRegisterResult(Intent intent) {
		token = intent.getStringExtra("token");
		accessId = intent.getLongExtra("accessId", 0);
		deviceId = intent.getStringExtra("deviceId");
		account = intent.getStringExtra("account");
		msg = intent.getStringExtra("msg");
	}

	public String getToken() {
		return token;
	}

	public long getAccessId() {
		return accessId;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getAccount() {
		return account;
	}

	@Override
	public String toString() {
		return "XGPushRegisterResult [token=" + token + ", accessId=" + accessId + ", deviceId=" + deviceId
				+ ", account=" + account + ", msg=" + msg + "]";
	}
}
