/*
 * Schedules a relaunch through AlarmManager, then finishes the activity and kills the process.
 */
package org.cocos2dx.utils;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * 延时重启: 用 AlarmManager 在 delay 毫秒后重新打开应用, 然后结束当前进程
 */
public class RestartAPPTool {

	public static void restartAPP(Activity activity, long delay) {
		// Null when the package has no launcher activity, so the next line would throw.
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		// CLEAR_TASK together with NEW_TASK makes the relaunch start a fresh task.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		PendingIntent restartIntent = PendingIntent.getActivity(activity, 0, intent,
				PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
		AlarmManager alarmManager = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		// An RTC alarm does not wake the device. A delay of 0 fires as soon as the alarm system
		// runs it.
		alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + delay, restartIntent);
		activity.finish();
		// The process ends here, so no code after this call runs. The alarm is held by the system
		// and survives the process.
		android.os.Process.killProcess(android.os.Process.myPid());
	}
}
