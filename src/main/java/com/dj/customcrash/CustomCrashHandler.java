/*
 * Writes each uncaught exception to its own log file under the app's files/crash directory, then
 * passes the same exception on to the default handler that was installed before. init must run
 * before any crash, because saveCrashInfo reads the Context that init stores. getInstance always
 * hands out the one shared object, so every init call updates the same fields.
 */
package com.dj.customcrash;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 未捕获异常处理: 把异常写入 files/crash 下的一条崩溃记录, 再交给原来的处理器
 */
public class CustomCrashHandler implements Thread.UncaughtExceptionHandler {

	private static final String TAG = "CustomCrashHandler";
	/**
	 * Created lazily by the synchronized getInstance, so two threads racing on the first call
	 * still share one handler.
	 */
	private static CustomCrashHandler instance;
	private Context mContext;
	/**
	 * The default handler seen by the first init; when it was null, uncaughtException stops once
	 * the log has been written.
	 */
	private Thread.UncaughtExceptionHandler mDefaultHandler;

	public static synchronized CustomCrashHandler getInstance() {
		if (instance == null) {
			instance = new CustomCrashHandler();
		}
		return instance;
	}

	private CustomCrashHandler() {
	}

	/**
	 * A second init keeps the handler that was there before the first, so the chain never loops
	 * back to this one.
	 */
	public void init(Context context) {
		// The context is replaced on every call, even when this handler is already the default, so
		// the latest context decides where crash files go.
		mContext = context;
		Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
		if (current != this) {
			mDefaultHandler = current;
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The log is written before delegating, so the record is kept even when the previous
		// handler does not return.
		saveCrashInfo(thread, ex);
		if (mDefaultHandler != null) {
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	private void saveCrashInfo(Thread thread, Throwable ex) {
		// Locale.US keeps the digits ASCII. The millisecond part lets two crashes in the same
		// second get different file names.
		String time = new SimpleDateFormat("yyyyMMdd-HHmmss-SSS", Locale.US).format(new Date());
		File dir = new File(mContext.getFilesDir(), "crash");
		// The result of mkdirs is not checked. If the directory is missing, opening the file
		// throws, and the IOException branch logs the failure.
		dir.mkdirs();
		try {
			PrintWriter writer = new PrintWriter(new FileOutputStream(new File(dir, "crash-" + time + ".log")));
			writer.println("time=" + time);
			writer.println("model=" + Build.MODEL);
			writer.println("os=" + Build.VERSION.RELEASE);
			writer.println("thread=" + thread.getName());
			// The stack trace comes after the four key=value lines written above.
			ex.printStackTrace(writer);
			writer.close();
		} catch (IOException e) {
			Log.e(TAG, "崩溃信息保存失败", e);
		}
	}
}
