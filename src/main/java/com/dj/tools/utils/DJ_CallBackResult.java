/*
 * Mutable record for one doPost call. url and param are set before urlRequestStart, and backString
 * and obj are filled later; obj stays null on error.
 */
package com.dj.tools.utils;

/**
 * 一次服务器请求的结果: obj 是解析后的 DJ_ResponseResultVO, backString 是原始返回或异常信息
 */
public class DJ_CallBackResult {

	public Object obj;
	public String url;
	public String param;
	public String backString;

	@Override
	public String toString() {
		return "DJ_CallBackResult [url=" + url + ", param=" + param + ", backString=" + backString + "]";
	}
}
