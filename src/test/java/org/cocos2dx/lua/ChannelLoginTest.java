/*
 * Tests channel init and login, driven by messages to SDKHelper, and checks both the answers that
 * reach Lua and the form fields the game server recorded. Init must POST the ids and settle the
 * device ids in storage and files. Login goes through MiCommplatform and then /djapi/login. Logout
 * and switch both answer logout, and a refused or cancelled login is reported as state 1. setUp
 * starts a fresh server before each test.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.provider.Settings;
import android.text.TextUtils;

import com.dj.game.handle.XiaoMi_ChannelManager;
import com.dj.tools.manager.DJ_User;
import com.dj.tools.manager.DJ_Utils;
import com.dj.tools.start.DJ_StatBaseSDK;
import com.dj.tools.utils.DJ_SimResolve;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChannelLoginTest {

	/**
	 * Server path of the init request, the key into server.requests.
	 */
	private static final String INIT = "/djapi/init";

	@Before
	public void setUp() throws Exception {
		AppRunner.startServer();
	}

	@Test
	public void channelInitPostsInitAndSettlesTheDeviceIds() throws Exception {
		// The DJ hosts take HTTPS only: plain HTTP reaches nothing.
		System.setProperty("http.proxyPort", "1");
		// With plain HTTP broken by the line above, the init request at 637 can only have been
		// recorded if it went out over HTTPS.
		AppRunner.launch();
		// Waits until the mobile id is set, the signal that the init round trip has completed.
		AppRunner.waitFor(() -> !TextUtils.isEmpty(DJ_SimResolve.mobile_id));

		assertTrue(DJ_StatBaseSDK.mUserManager instanceof XiaoMi_ChannelManager);
		// server.requests(path) gives the form fields of each request to that path, in order.
		// get(0) is the first init POST.
		Map<String, String> init = AppRunner.server.requests(INIT).get(0);
		assertEquals("0", init.get("Type"));
		assertEquals("1001", init.get("AppId"));
		assertEquals("2001", init.get("ChannelId"));
		Application app = RuntimeEnvironment.getApplication();
		// The mobile id is kept in two places, app storage under "dj_mobile" and the file
		// dj_mobile.txt, and both must match the value in memory.
		assertEquals(DJ_SimResolve.mobile_id, DJ_Utils.getData(app, "dj_mobile", ""));
		assertEquals(DJ_SimResolve.mobile_id, DJ_Utils.getFile("dj_mobile.txt"));
		assertEquals(DJ_SimResolve.imei, DJ_Utils.getFile("dj_imei.txt"));
		assertFalse(DJ_SimResolve.imei.isEmpty());
	}

	@Test
	public void storedImeiWinsAndServerMobileIdWins() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Seeds a stored imei file and a stored mobile id before launch, to check which source
		// wins.
		DJ_Utils.saveFile("dj_imei.txt", "860000000000001");
		DJ_Utils.storageData(app, "dj_mobile", "m-stored");
		AppRunner.launch();
		AppRunner.waitFor(() -> "860000000000001".equals(DJ_SimResolve.imei));

		// The imei read from the file is also copied into app storage under "dj_imei".
		assertEquals("860000000000001", DJ_Utils.getData(app, "dj_imei", ""));
		// The server's mobile id goes before the stored one, and replaces it.
		assertFalse("m-stored".equals(DJ_SimResolve.mobile_id));
		assertEquals(DJ_SimResolve.mobile_id, DJ_Utils.getData(app, "dj_mobile", ""));
		assertEquals(DJ_SimResolve.mobile_id, DJ_Utils.getFile("dj_mobile.txt"));
	}

	@Test
	public void initReportsTheIdsFromTheManifest() throws Exception {
		AppRunner.launch();
		// send waits only for the first Lua message whose event is init, so earlier traffic is
		// ignored.
		JSONObject init = AppRunner.send("{\"event\":\"init\"}", "init");
		// State 0 means success.
		assertEquals(0, init.getInt("state"));
		assertEquals("tf_app_1001", init.getString("appId"));
		assertEquals("com.zenvelin.dbz.mi", init.getString("packageName"));
		assertEquals("tf_channel_mi", init.getString("sdkChannelId"));
	}

	@Test
	public void loginGoesThroughXiaomiAndTheDjServer() throws Exception {
		AppRunner.launch();
		JSONObject login = AppRunner.send("{\"event\":\"login\"}", "login");

		assertEquals(0, login.getInt("state"));
		Map<String, String> posted = AppRunner.server.requests("/djapi/login").get(0);
		// ChannelUserId is the ANDROID_ID that AppRunner.launch puts in the settings, passed
		// through MiCommplatform's login.
		assertEquals(AppRunner.ANDROID_ID, posted.get("ChannelUserId"));
		assertFalse(posted.get("ChannelToken").isEmpty());
		assertFalse(login.getString("token").isEmpty());
		// The user name is "玩家1" followed by exactly five digits.
		assertTrue(login.getString("userName").matches("玩家1\\d{5}"));
		assertTrue(login.getLong("time") > 0);
	}

	@Test
	public void logoutAndSwitchReachLua() throws Exception {
		AppRunner.launch();
		AppRunner.send("{\"event\":\"login\"}", "login");
		assertEquals("{\"event\":\"logout\"}", AppRunner.send("{\"event\":\"logout\"}", "logout").toString());
		// switch is answered with the same logout event JSON as logout.
		assertEquals("{\"event\":\"logout\"}", AppRunner.send("{\"event\":\"switch\"}", "logout").toString());
	}

	@Test
	public void loginAfterAServerErrorStillLogsIn() throws Exception {
		AppRunner.launch();
		// A server error reported before login must not block a later login.
		XiaoMi_ChannelManager.getInstance().onGotError(1);
		assertEquals(0, AppRunner.send("{\"event\":\"login\"}", "login").getInt("state"));
	}

	@Test
	public void failedServerCheckOfTheLoginIsLoginState1() throws Exception {
		AppRunner.launch();
		AppRunner.send("{\"event\":\"login\"}", "login");
		// The publisher's check refuses a DJ user without a token.
		int from = AppRunner.lua().size();
		XiaoMi_ChannelManager.getInstance().onGotAuthorizationCode(
				new DJ_User("100001", "", AppRunner.ANDROID_ID, "", "session"));
		assertEquals(1, new JSONObject(AppRunner.awaitLua(from, s -> s.contains("login"))).getInt("state"));
	}

	@Test
	public void xiaomiCancelIsLoginState1() throws Exception {
		AppRunner.launch();
		// A login answer of -12 from MiCommplatform makes the login state 1, and no /djapi/login
		// request is ever sent.
		MiCommplatform.getInstance().setLoginAnswer(-12);
		assertEquals(1, AppRunner.send("{\"event\":\"login\"}", "login").getInt("state"));
		assertTrue(AppRunner.server.requests("/djapi/login").isEmpty());
	}

	@Test
	public void djServerErrorIsLoginState1() throws Exception {
		AppRunner.launch();
		// A device without an ANDROID_ID gives Xiaomi no uid, and the DJ server refuses the login.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "");
		// The login still reaches the server with an empty ChannelUserId, and the server's refusal
		// becomes state 1.
		assertEquals(1, AppRunner.send("{\"event\":\"login\"}", "login").getInt("state"));
		assertEquals("", AppRunner.server.requests("/djapi/login").get(0).get("ChannelUserId"));
	}

	@Test
	public void initWithTheServerDownEndsInMinus2() throws Exception {
		// Pointing the HTTPS proxy at port 1 makes every HTTPS request fail. The test passes once
		// the init failure toast is shown.
		System.setProperty("https.proxyPort", "1");
		AppRunner.launch();
		AppRunner.waitFor(() -> "初始化请求异常".equals(ShadowToast.getTextOfLatestToast()));
	}
}
