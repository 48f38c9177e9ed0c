/*
 * Main game activity that wires the Lua-facing Java modules at start and hands every lifecycle
 * event to ThirdPlatform. Each forwarding method calls super first. The exception is onDestroy,
 * which tears down the channel and SystemUtils before super, the reverse of onCreate.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lormetra.platform.ThirdPlatform;
import com.qq.xgpush.PushHelper;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.utils.BizService;
import org.cocos2dx.utils.ImageCrop;
import org.cocos2dx.utils.SDKHelper;
import org.cocos2dx.utils.SystemUtils;

/**
 * 游戏主界面: 启动时接好 Lua 调用的各个 Java 模块, 生命周期交给渠道
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered here and removed in onDestroy, so AppContext lists this activity only while
		// it is alive. AppStartTest checks the removal.
		AppContext.getInstance().addActivity(this);
		SystemUtils.init(this);
		ImageCrop.getInstance().init(this);
		PushHelper.getInstance().init(this);
		BizService.instance().init(this);
		// Installed last, after the other modules are initialised. It receives the saved-state
		// bundle as is, which is null on a fresh start.
		SDKHelper.getInstance().setInterface(new TFSDKInterface(this, savedInstanceState));
	}

	@Override
	protected void onStart() {
		super.onStart();
		ThirdPlatform.getInstance().onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		ThirdPlatform.getInstance().onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		ThirdPlatform.getInstance().onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		ThirdPlatform.getInstance().onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();
		ThirdPlatform.getInstance().onStop();
	}

	@Override
	protected void onDestroy() {
		// The channel and SystemUtils are shut down while the activity is still valid, before
		// super.onDestroy runs.
		ThirdPlatform.getInstance().onDestroy();
		SystemUtils.fini();
		AppContext.getInstance().delActivity(this);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ThirdPlatform.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result goes to both ImageCrop and ThirdPlatform, so each sees request codes that
		// belong to the other.
		ImageCrop.getInstance().onActivityResult(requestCode, resultCode, data);
		ThirdPlatform.getInstance().onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		ThirdPlatform.getInstance().onConfigurationChanged(newConfig);
	}

	/**
	 * super.onBackPressed is never called, so the platform's default finish does not happen.
	 */
	@Override
	public void onBackPressed() {
		// The game keeps running: Lua's "back" event asks the channel and shows the exit dialog.
		ThirdPlatform.getInstance().onBackPressed();
	}
}
