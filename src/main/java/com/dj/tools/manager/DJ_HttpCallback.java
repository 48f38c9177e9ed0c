/*
 * Reports the outcome of one SDK server request, as reply text or as a code and message.
 */
package com.dj.tools.manager;

public interface DJ_HttpCallback {

	public void onSuccess(String msg);

	public void onFailed(int code, String msg);
}
