/*
 * Application subclass that, in onCreate, publishes itself as the static instance, creates the
 * activity list, installs the crash handler and forwards startup to ThirdPlatform. Activities
 * register through addActivity and delActivity. restart either hands off to RestartAPPTool on an
 * oppo ROM, or finishes every registered activity, relaunches AppActivity in a new task and kills
 * the current process.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.content.Intent;

import com.dj.customcrash.CustomCrashHandler;
import com.lormetra.platform.ThirdApplication;
import com.lormetra.platform.ThirdPlatform;

import java.util.ArrayList;

import org.cocos2dx.utils.RestartAPPTool;
import org.cocos2dx.utils.SystemUtils;

/**
 * 记录已打开的activity，以便重启应用时统一结束
 */
public class 				AppContext extends ThirdApplication
{
	private static 			AppContext instance 	= null;
	/**
	 * Null until onCreate runs, so addActivity, delActivity, getActivities and restart must not be
	 * used before then; getActivities hands out this live list itself.
	 */
	private ArrayList<Activity> activities 			= null;

	public static AppContext getInstance()
	{
		return instance;
	}

	public void addActivity(Activity activity)
	{
		activities.add(activity);
	}

	public void delActivity(Activity activity)
	{
		activities.remove(activity);
	}

	public ArrayList<Activity> getActivities()
	{
		return activities;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		instance = this;
		activities = new ArrayList<Activity>();
        CustomCrashHandler customCrashHandler = CustomCrashHandler.getInstance();
		customCrashHandler.init(this);
		ThirdPlatform.getInstance().appOnCreate(this);
	}

	public void restart(Activity activity) {
		if(SystemUtils.getOSRomType().equalsIgnoreCase("oppo"))
		{
			RestartAPPTool.restartAPP(activity, 100L);
		}
		else
		{
			for(Activity act : activities)
			{
				act.finish();
			}
			activities.clear();
			Intent intent = new Intent(instance, AppActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
			android.os.Process.killProcess(android.os.Process.myPid());
		}
	}
}
