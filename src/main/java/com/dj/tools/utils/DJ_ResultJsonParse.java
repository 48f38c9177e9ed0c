/*
 * Parser contract used by DJ_HttpUtils.doPost: parseJsonByUrl turns reply text into a
 * DJ_ResponseResultVO, and toObject maps JSON to a payload object.
 */
package com.dj.tools.utils;

import org.json.JSONException;
import org.json.JSONObject;

public interface DJ_ResultJsonParse {

	public DJ_ResponseResultVO parseJsonByUrl(String json);

	public Object toObject(JSONObject json) throws JSONException;
}
