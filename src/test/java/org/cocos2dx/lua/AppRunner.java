package org.cocos2dx.lua;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.dj.tools.manager.DJ_SplashActivity;
import com.lormetra.platform.ThirdSplash;

import gameserver.GameServer;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import javax.net.ssl.HttpsURLConnection;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.SDKHelper;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as the device does (ThirdSplash, then the AppActivity it opens) with the
 * stand-in game server up, and reads what reaches Lua.
 */
public final class AppRunner {

	/**
	 * The Lua function handle that launch passes to SDKHelper.callbackLua.
	 */
	public static final int LUA_FUNCTION = 7;
	public static GameServer server;

	/**
	 * Starts a fresh game server, points the JVM's HTTP and HTTPS proxies at it and trusts its
	 * certificate, as a device trusts the real server's.
	 */
	public static GameServer startServer() throws IOException, GeneralSecurityException {
		// The previous server is stopped, so each test starts with no recorded requests and new
		// ports.
		if (server != null) {
			server.stop();
		}
		server = GameServer.start();
		// HTTP goes to getPort and HTTPS to the separate tunnel port. Tests set one of these ports
		// to 1 to make that scheme unreachable.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.getTunnelPort()));
		// This replaces the JVM-wide default, so it covers every HttpsURLConnection opened
		// afterwards.
		HttpsURLConnection.setDefaultSSLSocketFactory(GameServer.sslContext().getSocketFactory());
		return server;
	}

	/** The device's own ANDROID_ID, which a real device always has. */
	public static final String ANDROID_ID = "a1b2c3d4e5f60718";

	public static ActivityController<AppActivity> launch() {
		// ANDROID_ID is set before the splash starts, so code that reads it during start sees it.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, ANDROID_ID);
		ThirdSplash splash = Robolectric.buildActivity(ThirdSplash.class).setup().get();
		// Advancing the looper by the splash time lets the splash start AppActivity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DJ_SplashActivity.SHOW_TIME));
		Intent game = shadowOf(splash).getNextStartedActivity();
		// AppActivity is built from the splash's own intent, so whatever that intent carries
		// reaches onCreate.
		ActivityController<AppActivity> app = Robolectric.buildActivity(AppActivity.class, game).setup();
		SDKHelper.callbackLua(LUA_FUNCTION);
		return app;
	}

	/** Runs the main looper until the condition holds; the worker threads go on meanwhile. */
	public static void waitFor(BooleanSupplier done) {
		// The limit is 10 s, polled every 10 ms. Worker threads run while the main looper is
		// idled.
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				// The interrupt flag is restored, and polling goes on until the deadline.
				Thread.currentThread().interrupt();
			}
		}
		fail("timed out");
	}

	/** Whether a log line under the tag contains the text. */
	public static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}

	/** Every string that reached Lua, oldest first. */
	public static List<String> lua() {
		List<String> got = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG)) {
			// Everything up to the first colon is dropped. A message with no colon is kept whole,
			// since -1 + 1 = 0.
			got.add(item.msg.substring(item.msg.indexOf(':') + 1));
		}
		return got;
	}

	/** Waits for the first string after the first {@code from} that reached Lua and matches. */
	public static String awaitLua(int from, Predicate<String> match) {
		String[] found = new String[1];
		waitFor(() -> {
			List<String> got = lua();
			// A from beyond the list size is clamped and gives an empty sublist instead of
			// throwing.
			for (String s : got.subList(Math.min(from, got.size()), got.size())) {
				if (match.test(s)) {
					found[0] = s;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** Sends a message as Lua does and waits for the first answer to Lua with that event. */
	public static JSONObject send(String message, String event) throws JSONException {
		// The count is taken before sending, so an earlier answer with the same event is not
		// taken.
		int from = lua().size();
		SDKHelper.onReceiveMsg(message);
		// The match is a substring on "event":"x", so the answer must be written with no spaces
		// there.
		return new JSONObject(awaitLua(from, s -> s.contains("\"event\":\"" + event + "\"")));
	}
}
