/*
 * Stages of one DJ_HttpUtils.doPost call, all given the same DJ_CallBackResult: start before
 * queuing, then either end or exception.
 */
package com.dj.tools.utils;

public interface UrlRequestCallBack {

	public void urlRequestStart(DJ_CallBackResult result);

	public void urlRequestEnd(DJ_CallBackResult result);

	public void urlRequestException(DJ_CallBackResult result);
}
