package com.dj.tool.utils.message;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示: isShow 为 false 时不显示(由 dj_params.json 的 mode 决定)
 */
public class DJ_ToastUtils {

	/**
	 * Off by default. While it is false, show drops every message.
	 */
	public static boolean isShow = false;

	public static void show(Context context, String msg) {
		if (isShow && context != null) {
			Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
		}
	}
}
