/*
 * Robolectric tests of start-up: the Application's configured ids and SDK initialisation, the
 * splash screen handing over to AppActivity, lifecycle forwarding to the channel manager, and
 * crash recording. setUp starts a fresh game server before each test.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dj.customcrash.CustomCrashHandler;
import com.dj.tools.manager.DJ_SplashActivity;
import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_Log;
import com.lormetra.platform.ThirdSplash;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Before
	public void setUp() throws Exception {
		AppRunner.startServer();
	}

	@Test
	public void applicationStartReadsConfigAndInitialisesTheSdks() {
		// The Application Robolectric creates is the app's AppContext, so its start-up code has
		// already run when the assertions below execute.
		assertTrue(RuntimeEnvironment.getApplication() instanceof AppContext);
		// The ids and channel code are read from configuration during Application start.
		assertEquals("1001", DJ_Constants.APP_ID);
		assertEquals("2001", DJ_Constants.CHANNEL_ID);
		assertEquals("XiaoMi", DJ_Constants.CHANNEL_CODE);
		assertNotNull(MiCommplatform.getInstance());
		// The MiCommplatform log shows init was called with the configured app id and key.
		assertTrue(AppRunner.logged(MiCommplatform.TAG, "Init appId=mi_app_2882303761 appKey=mi_key_5171766893"));
		// Start-up installs CustomCrashHandler as the JVM's default uncaught-exception handler.
		assertSame(CustomCrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		assertTrue(AppRunner.logged("TFSDK", "渠道类APPonCreate"));
	}

	@Test
	public void splashShowsTheImageThenOpensTheGame() {
		ThirdSplash splash = Robolectric.buildActivity(ThirdSplash.class).setup().get();
		// The splash image is the first child of the content view. The bitmap width of 96 checks
		// that the real image was decoded.
		ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(image.getDrawable() instanceof BitmapDrawable);
		assertEquals(96, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
		// Before SHOW_TIME passes, the splash is still up.
		assertFalse(splash.isFinishing());

		// Advancing the main looper by SHOW_TIME runs the delayed step, which starts AppActivity
		// and finishes the splash.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DJ_SplashActivity.SHOW_TIME));
		Intent game = shadowOf(splash).getNextStartedActivity();
		assertEquals(AppActivity.class.getName(), game.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void lifecycleReachesTheChannelManager() {
		ActivityController<AppActivity> app = AppRunner.launch();
		// Drives the activity through pause, stop, restart, start, resume and a final destroy, so
		// each forwarded step logs under DJ_Log.TAG at least once.
		app.pause().stop().restart().start().resume().pause().stop().destroy();
		for (String step : new String[] { "onPause", "onStop", "onRestart", "onResume", "onDestroy" }) {
			assertTrue(step, AppRunner.logged(DJ_Log.TAG, "ChannelManager-->" + step));
		}
		// AppActivity.onDestroy removes itself from AppContext's list.
		assertFalse(AppContext.getInstance().getActivities().contains(app.get()));
	}

	@Test
	public void crashIsRecordedAndHandedOn() throws Exception {
		Throwable[] handedOn = new Throwable[1];
		// This handler is installed before init, so the assertion at 584 shows the crash is passed
		// on to the handler that was in place when init ran.
		Thread.setDefaultUncaughtExceptionHandler((thread, ex) -> handedOn[0] = ex);
		CustomCrashHandler.getInstance().init(RuntimeEnvironment.getApplication());

		Thread thread = new Thread(() -> {
			throw new IllegalStateException("boom");
		});
		thread.start();
		// join makes the crash handling finish before the assertions run.
		thread.join();

		assertEquals("boom", handedOn[0].getMessage());
		// Exactly one record is written under files/crash, and it holds the exception's type and
		// message.
		File[] records = new File(RuntimeEnvironment.getApplication().getFilesDir(), "crash").listFiles();
		assertEquals(1, records.length);
		String record = new String(Files.readAllBytes(records[0].toPath()), "UTF-8");
		assertTrue(record.contains("IllegalStateException: boom"));
	}
}
