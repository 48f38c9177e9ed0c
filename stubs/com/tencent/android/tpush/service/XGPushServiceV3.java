/*
 * Stand-in for the Tencent XG push SDK (a push service that can't be had here; see XGPushManager).
 */
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push service the app starts after registering; there is no push connection to keep. */
public class XGPushServiceV3 extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
