/*
 * Stand-in for the Tencent XG push SDK (a push service that can't be had here; see XGPushManager).
 */
package com.tencent.android.tpush;

import android.content.Intent;

/** A notification the push service showed. */
public class XGPushShowedResult extends XGPushTextMessage {

	private final long msgId;
	private final int notificationActionType;
	private final String activity;

	XGPushShowedResult(Intent intent) {
		super(intent);
		msgId = intent.getLongExtra("msgId", 0);
		notificationActionType = intent.getIntExtra("notificationActionType", 0);
		activity = intent.getStringExtra("activity");
	}

	public long getMsgId() {
		return msgId;
	}

	public int getNotificationActionType() {
		return notificationActionType;
	}

	public String getActivity() {
		return activity;
	}
}
