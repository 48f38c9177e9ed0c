/*
 * Stand-in for the publisher SDK (com.gztfgame.sdk): the app-wide values the SDK shares with the
 * channel adapter. TFSDK.init fills the ids from the manifest.
 */
package com.gztfgame.sdk.model;

public class TFAppInfo {

	public static String CP_APPID = "";
	public static String CHANNEL_ID = "";
	public static String token = "";
	public static String BILL_NO = "";
	/** True: the game shows its own exit dialog when the channel has none. */
	public static boolean USE_GAME_EXIT = true;
}
