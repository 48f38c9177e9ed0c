/*
 * Stand-in for the publisher SDK (com.gztfgame.sdk): the callback through which the SDK answers.
 */
package com.gztfgame.sdk.callback;

import org.json.JSONObject;

public interface TFHttpCallBack {

	public void onSuccess(JSONObject json);

	public void onFailure(JSONObject json);
}
