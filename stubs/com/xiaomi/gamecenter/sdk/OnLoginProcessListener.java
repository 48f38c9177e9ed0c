/*
 * Stand-in for the Xiaomi game-center SDK (sign-in service): the login result listener.
 */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {

	public void finishLoginProcess(int code, MiAccountInfo accountInfo);
}
