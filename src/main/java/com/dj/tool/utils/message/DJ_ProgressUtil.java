/*
 * Opens a cancelable ProgressDialog for a server request and closes it again; the caller keeps the
 * dialog that showByString returns and passes it to dismiss when the request ends.
 */
package com.dj.tool.utils.message;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * 请求服务器时的等待框
 */
public class DJ_ProgressUtil {

	public static ProgressDialog showByString(Activity activity, String msg,
			DialogInterface.OnCancelListener cancelListener) {
		ProgressDialog dialog = new ProgressDialog(activity);
		dialog.setMessage(msg);
		// setCancelable(true) lets the back key close the dialog, and cancelListener then runs.
		dialog.setCancelable(true);
		dialog.setOnCancelListener(cancelListener);
		dialog.show();
		return dialog;
	}

	public static void dismiss(ProgressDialog dialog) {
		// A null or already closed dialog is ignored, so calling dismiss twice is harmless.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
