package com.dj.tools.utils;

import org.json.JSONException;
import org.json.JSONObject;

public interface DJ_ResultJsonParse {

	public DJ_ResponseResultVO parseJesonByUrl(String json);

	public Object toObject(JSONObject json) throws JSONException;
}
