/*
 * Bridges Lua script code and the XG push SDK in both directions through one shared instance. Lua
 * passes JSON strings shaped as {msgType, content} to sendMsgToJava, which posts them to a
 * Handler. The handler parses each string and dispatches it to setAccessInfo, registerPush,
 * unregisterPush, setTag or deleteTag. Results travel back through sendMsgToLua, which runs a
 * CallbackRunnable on the Cocos2dx GL thread to call the Lua function bound with bindCallback.
 * getInstance must run before sendMsgToJava or bindCallback, which otherwise only log a warning,
 * and init must supply the activity before any message is dispatched.
 */
package com.qq.xgpush;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.service.XGPushServiceV3;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

public class PushHelper {
	/**
	 * Carries one result string to the GL thread; run reads the callback only when it executes, so
	 * nothing is called while the value is still -1.
	 */
	class CallbackRunnable implements Runnable {
		private String mResult = "";

		public CallbackRunnable(String result) {
			mResult = result;
		}

		@Override
		public void run() {
			int handler = getLuaCallback();
			if (handler != -1) {
				Cocos2dxLuaJavaBridge.callLuaFunctionWithString(handler,
						mResult);
			}
		}
	}

	/**
	 * Handles each posted string on the thread whose Looper was current when the singleton built
	 * this handler.
	 */
	static class PushHelperHandler extends Handler {
		public void handleMessage(Message msg) {
			String msgStr = (String) msg.obj;
			JSONObject jsonObj = null;
			int msgType = MsgType.kNone;
			JSONObject msgContent = null;
			try {
				jsonObj = new JSONObject(msgStr);
				// A missing msgType becomes kNone, which reaches default and is ignored; codes 6
				// to 8 are ignored here too, since they only flow toward Lua.
				msgType = jsonObj.optInt("msgType", MsgType.kNone);
				// getJSONObject throws when content is missing or not an object, so the message is
				// dropped in the catch below, even for kUnRegisterPush, which never reads it.
				msgContent = jsonObj.getJSONObject("content");

				switch (msgType) {
				case MsgType.kSetAccessInfo:
					mInstance.setAccessInfo(msgContent);
					break;
				case MsgType.kRegisterPush:
					mInstance.registerPush(msgContent);
					break;
				case MsgType.kUnRegisterPush:
					mInstance.unregisterPush();
					break;
				case MsgType.kAddTag:
					mInstance.setTag(msgContent);
					break;
				// The kDeleteTag case falls through into default, which only breaks, so the result
				// is the same as having a break here.
				case MsgType.kDeleteTag:
					mInstance.deleteTag(msgContent);
				default:
					break;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

	private static PushHelper mInstance = null;
	private PushHelperHandler mHandler = null;
	private Cocos2dxActivity mActivity = null;
	/**
	 * -1 means no Lua function is bound, and CallbackRunnable checks for it before calling.
	 */
	private int mLuaCallback = -1;

	public static void bindCallback(int callback) {
		if (mInstance == null) {
			Log.w("PushHelper", "PushHelper:sendMsgToJava mInstance is null");
		} else {
			mInstance.setLuaCallback(callback);
		}
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance; the first caller's
	 * thread also fixes the Handler's Looper.
	 */
	public static synchronized PushHelper getInstance() {
		if (mInstance == null) {
			mInstance = new PushHelper();
		}
		return mInstance;
	}

	/**
	 * Called from Lua; the message is queued rather than handled inline, so dispatch happens later
	 * on the handler's thread.
	 */
	public static void sendMsgToJava(String msg) {
		if (mInstance == null) {
			Log.w("PushHelper", "PushHelper:sendMsgToJava mInstance is null");
		} else {
			Message luaMsg = new Message();
			luaMsg.obj = msg;
			mInstance.getHandler().sendMessage(luaMsg);
		}
	}

	/**
	 * The no-argument Handler constructor binds to the current thread's Looper, so the first
	 * getInstance call must come from a thread that has one.
	 */
	private PushHelper() {
		mHandler = new PushHelperHandler();
	}

	public void deleteTag(JSONObject msgContent) {
		String tagName = msgContent.optString("tag", "");
		// An absent or empty tag is skipped without calling the SDK, and no result is sent back to
		// Lua.
		if (!tagName.equalsIgnoreCase("")) {
			XGPushManager.deleteTag(
					mActivity.getApplicationContext(), tagName);
		}

	}

	public PushHelperHandler getHandler() {
		return mHandler;
	}

	public int getLuaCallback() {
		return mLuaCallback;
	}

	public void init(Cocos2dxActivity activity) {
		mActivity = activity;
	}

	public boolean isDebug(Context context) {

		// True only when application info exists and the FLAG_DEBUGGABLE bit (0x2) is set; for
		// flags 0x3, 0x3 & 0x2 gives 2, which is non-zero.
		return context.getApplicationInfo() != null
				&& (context.getApplicationInfo().flags
						& ApplicationInfo.FLAG_DEBUGGABLE) != 0;

	}

	public void registerPush(JSONObject msgContent) {
		// A non-empty roleId registers the device bound to that account; otherwise it registers
		// without one.
		String account = msgContent.optString("roleId", "");
		Context context = mActivity.getApplicationContext();
		if (!account.equalsIgnoreCase("")) {
			XGPushManager.registerPush(context, account);
		} else {
			XGPushManager.registerPush(context);
		}
		// The push service is started explicitly after the register call, and SDK debug output is
		// switched on only for debuggable builds.
		Intent service = new Intent(context, XGPushServiceV3.class);
		context.startService(service);

		if (isDebug(context)) {
			XGPushConfig.enableDebug(context, true);
		}
	}

	public void sendMsgToLua(String msg) {
		// Results are dropped when init has supplied no activity; otherwise they run on the GL
		// thread, where the Lua bridge is called.
		if (mActivity != null) {
			mActivity.runOnGLThread(new CallbackRunnable(msg));
		}
	}

	public void setAccessInfo(JSONObject msgContent) {

		try {
			// The key is read as spelled, accesssId; a missing or unconvertible value makes
			// getLong or getString throw before either setting is stored, so both are skipped.
			long accessId = msgContent.getLong("accesssId");
			String accessKey = msgContent.getString("accessKey");

			Context context = mActivity.getApplicationContext();
			XGPushConfig.setAccessId(context, accessId);
			XGPushConfig.setAccessKey(context, accessKey);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	public void setLuaCallback(int callback) {
		mLuaCallback = callback;
	}

	public void setTag(JSONObject msgContent) {
		String tagName = msgContent.optString("tag", "");
		if (!tagName.equalsIgnoreCase("")) {
			XGPushManager.setTag(mActivity.getApplicationContext(), tagName);
		}
	}

	public void unregisterPush() {
		XGPushManager.unregisterPush(mActivity.getApplicationContext());
	}

	/**
	 * Message type codes shared by both directions: Lua sends 1 to 5, and MessageReceiver sends 2
	 * to 8 back, reusing a request's code for that request's result.
	 */
	public class MsgType {
		public static final int kNone = 0;
		public static final int kSetAccessInfo = 1;
		public static final int kRegisterPush = 2;
		public static final int kUnRegisterPush = 3;
		public static final int kAddTag = 4;
		public static final int kDeleteTag = 5;
		public static final int kClickNotification = 6;
		public static final int kNotification = 7;
		public static final int kTransparent = 8;
	}
}
