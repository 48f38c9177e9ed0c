/*
 * Robolectric tests of the SystemUtils calls Lua makes, the network-change callback,
 * AppContext.restart and calls made after the activity is destroyed. The expected device values
 * are fixed by what Robolectric provides, set through ShadowBuild and ShadowStatFs, or by the test
 * manifest. setUp keeps the activity controller so that a test can destroy the activity. The two
 * restart tests differ only by manufacturer: Xiaomi starts AppActivity at once, while OPPO
 * schedules ThirdSplash through the alarm manager. Both expect the process to be killed.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;

import com.lormetra.platform.ThirdSplash;

import java.io.File;

import org.cocos2dx.utils.SystemUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class SystemUtilsTest {

	private ActivityController<AppActivity> app;
	private Application context;

	@Before
	public void setUp() throws Exception {
		AppRunner.startServer();
		app = AppRunner.launch();
		context = RuntimeEnvironment.getApplication();
	}

	@Test
	public void luaReadsDeviceFactsAndUsesSmallServices() throws Exception {
		// Set before the ROM check, which must answer this manufacturer lowercased.
		ShadowBuild.setManufacturer("Xiaomi");
		assertEquals("robolectric", SystemUtils.getDeviceModel());
		assertEquals("15", SystemUtils.getOSVersion());
		assertEquals("xiaomi", SystemUtils.getOSRomType());
		// RAM is whole gigabytes with no leading zero, such as "4GB"; "0GB" fails.
		assertTrue(SystemUtils.getDeviceRam().matches("[1-9][0-9]*GB"));
		assertEquals("1.0.0", SystemUtils.getVersionName());
		assertEquals(1, SystemUtils.getVersionCode());
		assertEquals("mi_app_2882303761", SystemUtils.getMetaValue(context, "XIAOMI_APPID"));

		// The arguments are total, free and available blocks. The expected values use
		// Robolectric's 4096-byte block and the available count, not the free count: external
		// storage gives 4096 × 1000 = 4096000 total and 4096 × 200 = 819200 available.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 300, 200);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 500, 100, 50);
		assertEquals(String.valueOf(4096L * 1000), SystemUtils.getExSDTotalSize());
		assertEquals(String.valueOf(4096L * 200), SystemUtils.getExSDAvailableSize());
		assertEquals(String.valueOf(4096L * 500), SystemUtils.getInSDTotalSize());
		assertEquals(String.valueOf(4096L * 50), SystemUtils.getInSDAvailableSize());

		SystemUtils.setScreenBrightness(120);
		assertEquals(120, SystemUtils.getScreenBrightness());
		SystemUtils.setScreenBrightnessMode(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
		assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, SystemUtils.getScreenBrightnessMode());

		// The text is padded with spaces; the clipboard must hold it trimmed.
		SystemUtils.copyToClipboard("  邀请码 X9  ");
		AppRunner.waitFor(() -> true);
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("邀请码 X9", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		SystemUtils.openUrl("https://game.example/notice");
		Intent view = shadowOf(app.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(Uri.parse("https://game.example/notice"), view.getData());

		SystemUtils.vibrateOnTime(2);
		// Seconds become milliseconds: 2 gives 2000.
		assertEquals(2000, shadowOf((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		File dir = new File(context.getFilesDir(), "heads/");
		assertTrue(SystemUtils.createDirectory(dir.getPath()));
		// Calling createDirectory again on an existing folder still answers true.
		assertTrue(SystemUtils.createDirectory(dir.getPath()));
		assertTrue(new File(dir, "keep.png").createNewFile());
		assertTrue(new File(dir, "old.png").createNewFile());
		// The folder path ends in "/"; only the named file is kept.
		SystemUtils.deleteAllFilesExceptFile(dir.getPath() + "/", "keep.png");
		assertTrue(new File(dir, "keep.png").exists());
		assertFalse(new File(dir, "old.png").exists());
	}

	@Test
	public void networkChangeReachesLua() {
		// Each case sets the active network, broadcasts CONNECTIVITY_ACTION and expects the first
		// new Lua entry to name it. A null network stands for no connection and gives "none".
		SystemUtils.addNetFunction(9);
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		Object[][] cases = { { ConnectivityManager.TYPE_WIFI, "wifi" }, { ConnectivityManager.TYPE_MOBILE, "mobile" },
				{ null, "none" } };
		for (Object[] network : cases) {
			shadowOf(manager).setActiveNetworkInfo(network[0] == null ? null : ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.CONNECTED, (Integer) network[0], 0, true, NetworkInfo.State.CONNECTED));
			int from = AppRunner.lua().size();
			context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			// The always-true test takes whichever entry comes first after from.
			assertEquals(network[1], AppRunner.awaitLua(from, s -> true));
			// getNetState must agree with what Lua was just sent.
			assertEquals(network[1], SystemUtils.getNetState());
		}
	}

	@Test
	public void restartFinishesTheActivitiesAndRelaunchesTheGame() {
		ShadowBuild.setManufacturer("Xiaomi");
		AppContext.getInstance().restart(app.get());

		assertTrue(app.get().isFinishing());
		// Restart must also empty AppContext's list of activities.
		assertTrue(AppContext.getInstance().getActivities().isEmpty());
		Intent relaunch = shadowOf(context).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), relaunch.getComponent().getClassName());
		// The relaunch is read from the application's shadow and must carry
		// FLAG_ACTIVITY_NEW_TASK.
		assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void oppoRestartIsScheduledWithTheAlarmManager() {
		ShadowBuild.setManufacturer("OPPO");
		long before = System.currentTimeMillis();
		AppContext.getInstance().restart(app.get());

		ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		// The alarm must fire about 100 ms after the call: no earlier than before + 100 and no
		// later than now + 100.
		assertTrue(alarm.getTriggerAtMs() >= before + 100);
		assertTrue(alarm.getTriggerAtMs() <= System.currentTimeMillis() + 100);
		// The alarm's PendingIntent must hold the intent that opens ThirdSplash.
		Intent relaunch = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(ThirdSplash.class.getName(), relaunch.getComponent().getClassName());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void callsAfterFiniChangeNothing() throws Exception {
		SystemUtils.setScreenBrightness(120);
		// After destroy, SystemUtils calls must change nothing and answer fixed values.
		app.pause().stop().destroy();

		SystemUtils.setScreenBrightness(10);
		// The brightness set before destroy, 120, stays in system settings.
		assertEquals(120, Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
		// getScreenBrightness answers 255, not the stored 120.
		assertEquals(255, SystemUtils.getScreenBrightness());
		assertEquals("unknown", SystemUtils.getVersionName());
		SystemUtils.openUrl("https://game.example/notice");
		assertNull(shadowOf(app.get()).getNextStartedActivity());
	}
}
