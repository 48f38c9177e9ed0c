/*
 * Stand-in for the Xiaomi game-center SDK: what a purchase asks for.
 */
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

public class MiBuyInfo {

	private String cpOrderId;
	private String cpUserInfo;
	private int amount;
	private Bundle extraInfo;

	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}

	public void setCpUserInfo(String cpUserInfo) {
		this.cpUserInfo = cpUserInfo;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public void setExtraInfo(Bundle extraInfo) {
		this.extraInfo = extraInfo;
	}

	@Override
	public String toString() {
		StringBuilder extras = new StringBuilder();
		if (extraInfo != null) {
			for (String key : new java.util.TreeSet<String>(extraInfo.keySet())) {
				extras.append(' ').append(key).append('=').append(extraInfo.get(key));
			}
		}
		return "cpOrderId=" + cpOrderId + " cpUserInfo=" + cpUserInfo + " amount=" + amount + extras;
	}
}
