package com.dj.tools.manager;

/**
 * 支付结果: code 0 成功, 1 失败, 2 取消, 3 进行中
 */
public interface DJ_PayCallBack {

	/**
	 * Only code 0 means paid; 3 means the result is not known yet.
	 */
	public void onPayCallback(int code, String msg);
}
