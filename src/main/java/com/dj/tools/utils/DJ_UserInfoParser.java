package com.dj.tools.utils;

import org.json.JSONObject;

/**
 * 服务器返回的解析器: 公共字段由 DJ_BaseJsonParse 读出, 附带对象是整个返回的 JSON
 */
public class DJ_UserInfoParser extends DJ_BaseJsonParse {

	@Override
	public Object toObject(JSONObject json) {
		// The whole response is returned as is; callers read its fields themselves.
		return json;
	}
}
