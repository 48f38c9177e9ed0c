/*
 * Stand-in for the Tencent XG push SDK, a push service that can't be had here. Registration gives the
 * device a token made from the access id, key, the device's ANDROID_ID and the package; tags are kept
 * in the app's preferences. Every result is broadcast to the app's XGPushBaseReceiver, as the push
 * service does. Registering fails without an access id and key; unregistering and tags fail when the
 * device is not registered.
 */
package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class XGPushManager {

	static final int OP_REGISTER = 1;
	static final int OP_UNREGISTER = 2;
	static final int OP_SET_TAG = 3;
	static final int OP_DELETE_TAG = 4;
	static final int OP_SHOWED = 5;
	static final int OP_CLICKED = 6;

	public static final int ERROR_NO_ACCESS = 2;
	public static final int ERROR_NOT_REGISTERED = 3;

	public static void registerPush(Context context) {
		registerPush(context, "");
	}

	public static void registerPush(Context context, String account) {
		long accessId = XGPushConfig.getAccessId(context);
		String accessKey = XGPushConfig.getAccessKey(context);
		Intent result = result(context, OP_REGISTER);
		if (accessId <= 0 || accessKey.length() == 0) {
			result.putExtra("errCode", ERROR_NO_ACCESS).putExtra("msg", "accessId or accessKey missing");
		} else {
			String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			String token = UUID.nameUUIDFromBytes((accessId + ":" + accessKey + ":" + deviceId + ":"
					+ context.getPackageName()).getBytes()).toString().replace("-", "");
			XGPushConfig.prefs(context).edit().putString("token", token).apply();
			result.putExtra("token", token).putExtra("accessId", accessId).putExtra("deviceId", deviceId)
					.putExtra("account", account);
		}
		context.sendBroadcast(result);
	}

	public static void unregisterPush(Context context) {
		Intent result = result(context, OP_UNREGISTER);
		if (registered(context, result)) {
			XGPushConfig.prefs(context).edit().remove("token").remove("tags").apply();
		}
		context.sendBroadcast(result);
	}

	public static void setTag(Context context, String tag) {
		changeTag(context, tag, OP_SET_TAG);
	}

	public static void deleteTag(Context context, String tag) {
		changeTag(context, tag, OP_DELETE_TAG);
	}

	private static void changeTag(Context context, String tag, int operation) {
		Intent result = result(context, operation).putExtra("tag", tag);
		if (registered(context, result)) {
			SharedPreferences prefs = XGPushConfig.prefs(context);
			Set<String> tags = new HashSet<String>(prefs.getStringSet("tags", new HashSet<String>()));
			if (operation == OP_SET_TAG) {
				tags.add(tag);
			} else {
				tags.remove(tag);
			}
			prefs.edit().putStringSet("tags", tags).apply();
		}
		context.sendBroadcast(result);
	}

	private static boolean registered(Context context, Intent result) {
		if (XGPushConfig.prefs(context).getString("token", "").length() == 0) {
			result.putExtra("errCode", ERROR_NOT_REGISTERED);
			return false;
		}
		return true;
	}

	private static Intent result(Context context, int operation) {
		return new Intent(XGPushBaseReceiver.ACTION_RESULT).setPackage(context.getPackageName())
				.putExtra("operation", operation).putExtra("errCode", XGPushBaseReceiver.SUCCESS);
	}
}
