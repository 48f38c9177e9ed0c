/*
 * DJ_LoginInit forwards the success and failure of its init request to this three-way callback.
 */
package com.dj.tools.manager;

public interface DJ_Callback {

	public void onSuccess(String msg);

	public void onFailed(int code, String msg);

	public void onCancel();
}
