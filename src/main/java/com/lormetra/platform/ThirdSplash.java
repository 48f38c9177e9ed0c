/*
 * Landscape splash that, when it stops, starts org.cocos2dx.lua.AppActivity by class name and
 * always finishes itself, even if that class is missing.
 */
package com.lormetra.platform;

import android.content.Intent;

import com.dj.tools.manager.DJ_SplashActivity;

public class ThirdSplash extends DJ_SplashActivity {

	@Override
	public boolean getIsLandscape() {
		return true;
	}

	@Override
	public void onSplashStop() {
		try {
			Class<?> appActivityClass = Class
					.forName("org.cocos2dx.lua.AppActivity");
			Intent gameintent = new Intent(ThirdSplash.this, appActivityClass);
			startActivity(gameintent);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		this.finish();
	}

}
