/*
 * Stand-in for the cocos2d-x engine's activity (org.cocos2dx.lib). The engine itself, its GL view and
 * renderer are not part of this project; this class only keeps the members the Java side calls.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

	private static Context sContext = null;
	private final Handler mGLHandler = new Handler(Looper.getMainLooper());

	public static Context getContext() {
		return sContext;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}

	/**
	 * There is no GL thread here: the task is queued on the main thread, as the engine queues it on
	 * its own render thread.
	 */
	public void runOnGLThread(final Runnable runnable) {
		mGLHandler.post(runnable);
	}
}
