/*
 * Stand-in for the cocos2d-x Lua bridge (org.cocos2dx.lib). There is no Lua VM here: a call that
 * would run a Lua function is written to the log under the tag "Lua" as "<function>:<value>".
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxLuaJavaBridge {

	public static final String TAG = "Lua";

	public static int callLuaFunctionWithString(int luaFunctionId, String value) {
		Log.i(TAG, luaFunctionId + ":" + value);
		// Fixed 0, unlike cocos2d-x, which returns the Lua function's result.
		return 0;
	}
}
