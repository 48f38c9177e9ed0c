/*
 * Runs once when the app process starts: it passes the application to DJ_GameInit, then reads the
 * Xiaomi app id and key from manifest meta-data and initializes the Xiaomi game SDK with them.
 */
package com.dj.game.handle;

import android.app.Application;

import com.dj.tools.manager.DJ_GameInit;
import com.dj.tools.manager.DJ_Utils;
import com.dj.tools.utils.DJ_Log;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

/**
 * DJ 联运管理器的Application类
 */
public class DJ_Application extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		
		init();
	}
	
	/**
	 * 小米SDK的初始化
	 */
	private void init(){

    	//对接渠道
    	DJ_GameInit.initGameInfo(this);
    	
    	//小米账户初始化，runtime获取指定meta-data
    	final String appid = DJ_Utils.getManifestMeta(this, "XIAOMI_APPID");
    	final String appkey = DJ_Utils.getManifestMeta(this, "XIAOMI_APPKEY");
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(appid);
        appInfo.setAppKey(appkey);
        // Both values must be set on MiAppInfo before Init. The success log is written whenever
        // Init returns without throwing, because no result is checked.
        MiCommplatform.Init(this, appInfo);
        
        DJ_Log.d("小米初始化成功");        

	}

}
