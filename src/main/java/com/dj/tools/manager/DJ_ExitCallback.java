/*
 * Tells the game which side handled the exit that DJ_GameProxy.exit passed to the channel.
 */
package com.dj.tools.manager;

public interface DJ_ExitCallback {

	/** 渠道没有退出框, 由游戏自己处理退出 */
	public void onGameExit();

	/** 渠道已经处理了退出 */
	public void onChannelExit();
}
