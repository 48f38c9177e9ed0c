/*
 * Stand-in for the Tencent XG push SDK (a push service that can't be had here; see XGPushManager).
 */
package com.tencent.android.tpush;

import android.content.Intent;

/** A notification the player clicked. */
public class XGPushClickedResult extends XGPushTextMessage {

	private final long actionType;

	XGPushClickedResult(Intent intent) {
		super(intent);
		actionType = intent.getLongExtra("actionType", 0);
	}

	public long getActionType() {
		return actionType;
	}
}
