/*
 * Receives connectivity broadcasts, classifies the active network, and reports the result to
 * SystemUtils.
 */
package org.cocos2dx.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络变化广播: 把当前网络("wifi"、"mobile" 或 "none")交给 SystemUtils.netCallback
 */
public class NetReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Guards against other actions when the receiver is registered for more than one.
		if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
			return;
		}
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when there is no active network, which leaves the state at "none".
		NetworkInfo info = manager.getActiveNetworkInfo();
		String state = "none";
		if (info != null && info.isConnected()) {
			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				state = "wifi";
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				state = "mobile";
			}
		}
		SystemUtils.netCallback(state);
	}
}
