/*
 * Relays messages between a platform SDK and Lua, and keeps platform, channel and game-channel
 * settings in static fields. onReceiveMsg posts each string through the Handler made by the
 * constructor, and handleMessage passes it to the registered SDKInterface. onCallback sends a
 * result back by running CallbackRunnable on the GL thread, which calls the Lua function stored by
 * callbackLua. getInstance must run first, on a Looper thread, because until the handler exists
 * onReceiveMsg drops messages.
 */
package org.cocos2dx.utils;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class SDKHelper {
	private static SDKHelper instance = null;
	/**
	 * Handles messages on the Looper of the thread that constructed SDKHelper.
	 */
	static class SDKHelperHandler extends Handler {
		@Override
		public void handleMessage(Message paramMessage) {
			if (interfaceInstance == null) {
				Log.v("cocos2dx", "handleMessage sdk interface instance is null ,now return");
				return;
			}
			interfaceInstance.onReceiveMsg((String)(paramMessage.obj));
		}
	};
	
	private static SDKHelperHandler handler = null;
	private static SDKInterface interfaceInstance = null;
	
	/**
	 * Defaults stay in place until setPlatform or setChannel replaces them.
	 */
	private static String mPlatform = "dj", mChannel = "dj";
	private static int mSDKGameChannelId = 10000;
	/**
	 * -1 means no Lua callback is registered, and CallbackRunnable then does nothing.
	 */
	private static int mLuaCallback = -1;

	public static void callbackLua(int luaCallback) {
		SDKHelper.mLuaCallback = luaCallback;
	}

	/**
	 * Reads mLuaCallback when it runs on the GL thread, not when it is queued.
	 */
	class CallbackRunnable implements Runnable {
		private String _result;
		
		public CallbackRunnable(String result) {
			_result = result;
		}
		@Override
		public void run() {
			if (mLuaCallback != -1) {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mLuaCallback, _result);
			}
		}
	};
	
	public static boolean isAccessSDK() {
		if (interfaceInstance == null) {
			return false;
		} else { 
			return true;
		}
	}
	
	/**
	 * An instance method that writes a static field, so the last call wins for every instance.
	 */
	public void setInterface(SDKInterface instance) {
		interfaceInstance = instance;
	}
	
	public static String getChannel() {
		return mChannel;
	}
	
	public static void setChannel(String pChannel) {
		mChannel = pChannel;
	}
	
	public static int getSDKGameChannelId() {
		return mSDKGameChannelId;
	}
	
	/**
	 * Drops the result with a warning when no interface or activity is set; otherwise the Lua call
	 * happens later on the GL thread.
	 */
	public void onCallback(String result) {
		if (interfaceInstance == null) {
			Log.w("cocos2dx", "onCallback sdk interface instance is null, now return");
			return;
		}
		
		Cocos2dxActivity instanceActivity = interfaceInstance.getActivity();
		if (instanceActivity == null) {
			Log.w("cocos2dx", "onCallback sdk activity is null, now return");
			return;
		}

		instanceActivity.runOnGLThread(new CallbackRunnable(result));
	}
	
	public static void setSDKGameChannelId(int sDKGameChannelId) {
		SDKHelper.mSDKGameChannelId = sDKGameChannelId;
	}
	
	public static String getPlatform() {
		return mPlatform;
	}
	
	public static void setPlatform(String pPlatform) {
		mPlatform = pPlatform;
	}
	
	public static synchronized SDKHelper getInstance() {
		if (instance == null) {
			instance = new SDKHelper();
		}
		
		return instance;
	}
	
	/**
	 * Each construction makes a new handler bound to the current thread and replaces the static
	 * one.
	 */
	SDKHelper() {
		handler = new SDKHelperHandler();
	}
	
	/**
	 * Queues the message instead of calling directly, so the interface receives it on the
	 * handler's thread.
	 */
	public static void onReceiveMsg(String msg) {
		Message jsonMsg = new Message();
		jsonMsg.obj = msg;
		if(handler != null){
			handler.sendMessage(jsonMsg);
		}
	}
	
}
