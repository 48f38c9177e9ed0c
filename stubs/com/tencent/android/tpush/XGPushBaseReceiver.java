/*
 * Stand-in for the Tencent XG push SDK (a push service that can't be had here; see XGPushManager).
 */
package com.tencent.android.tpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives what the push service broadcasts: ACTION_RESULT carries an "operation" and an
 * "errCode"; ACTION_MESSAGE is a pass-through message with "title", "content" and
 * "custom_content".
 */
public abstract class XGPushBaseReceiver extends BroadcastReceiver {

	public static final int SUCCESS = 0;
	public static final String ACTION_RESULT = "com.tencent.android.tpush.RESULT";
	public static final String ACTION_MESSAGE = "com.tencent.android.tpush.MESSAGE";

	@Override
	public final void onReceive(Context context, Intent intent) {
		if (ACTION_MESSAGE.equals(intent.getAction())) {
			onTextMessage(context, new XGPushTextMessage(intent));
			return;
		}
		int errCode = intent.getIntExtra("errCode", SUCCESS);
		switch (intent.getIntExtra("operation", 0)) {
		case XGPushManager.OP_REGISTER:
			onRegisterResult(context, errCode, new XGPushRegisterResult(intent));
			break;
		case XGPushManager.OP_UNREGISTER:
			onUnregisterResult(context, errCode);
			break;
		case XGPushManager.OP_SET_TAG:
			onSetTagResult(context, errCode, intent.getStringExtra("tag"));
			break;
		case XGPushManager.OP_DELETE_TAG:
			onDeleteTagResult(context, errCode, intent.getStringExtra("tag"));
			break;
		case XGPushManager.OP_SHOWED:
			onNotifactionShowedResult(context, new XGPushShowedResult(intent));
			break;
		case XGPushManager.OP_CLICKED:
			onNotifactionClickedResult(context, new XGPushClickedResult(intent));
			break;
		}
	}

	public abstract void onRegisterResult(Context context, int errCode, XGPushRegisterResult result);

	public abstract void onUnregisterResult(Context context, int errCode);

	public abstract void onSetTagResult(Context context, int errCode, String tagName);

	public abstract void onDeleteTagResult(Context context, int errCode, String tagName);

	public abstract void onTextMessage(Context context, XGPushTextMessage message);

	public abstract void onNotifactionClickedResult(Context context, XGPushClickedResult result);

	public abstract void onNotifactionShowedResult(Context context, XGPushShowedResult result);
}
