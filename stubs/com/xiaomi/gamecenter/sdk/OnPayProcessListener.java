/*
 * Stand-in for the Xiaomi game-center SDK (billing service): the pay result listener.
 */
package com.xiaomi.gamecenter.sdk;

public interface OnPayProcessListener {

	public void finishPayProcess(int code);
}
