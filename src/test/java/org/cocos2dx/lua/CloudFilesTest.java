/*
 * Tests SystemUtils cloud file calls (upload, folder creation, download and delete) against the
 * game server's sign path. Each call is answered by one Lua call, which is read back from the
 * bridge's log as "function:value". setUp starts the server, launches the app and builds the sign
 * URL.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.cocos2dx.utils.SystemUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import gameserver.GameServer;

@RunWith(RobolectricTestRunner.class)
public class CloudFilesTest {

	/**
	 * Sign endpoint of the game server with bucket and path query parameters. Upload, crateDir and
	 * deleteFile take it; download does not.
	 */
	private String signUrl;
	private File files;

	@Before
	public void setUp() throws Exception {
		AppRunner.startServer();
		AppRunner.launch();
		signUrl = "http://127.0.0.1:" + AppRunner.server.getPort() + GameServer.SIGN_PATH
				+ "?bucket=YOUR_BUCKET&path=/saves";
		files = RuntimeEnvironment.getApplication().getFilesDir();
	}

	/** Waits for the next call of Lua after the call and returns it as "function:value". */
	private static String answer(Runnable call) {
		// The log size is taken before the call, so the entry at that index is the call's own
		// answer.
		int from = ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG).size();
		call.run();
		// Waits only for the first new entry. A second answer to the same call would not be seen.
		AppRunner.waitFor(() -> ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG).size() > from);
		return ShadowLog.getLogsForTag(Cocos2dxLuaJavaBridge.TAG).get(from).msg;
	}

	@Test
	public void uploadMakeFolderDownloadAndDelete() throws Exception {
		byte[] save = "存档 level=30".getBytes("UTF-8");
		File local = new File(files, "save.dat");
		Files.write(local.toPath(), save);
		File copy = new File(files, "restore/save.dat");

		// The first argument to upload is the Lua function id, which prefixes the answer.
		assertEquals("11:SUCCESS", answer(() -> SystemUtils.upload(11, "/saves/r42.dat", local.getPath(), signUrl)));
		// crateDir takes no function id, yet its answer arrives under 11, the id of the upload
		// just before it.
		assertEquals("11:SUCCESS", answer(() -> SystemUtils.crateDir("/saves/shots/", signUrl)));
		assertEquals("12:SUCCESS", answer(() -> SystemUtils.download(12, "/saves/r42.dat", copy.getPath())));
		// The downloaded copy must match the uploaded bytes exactly. The restore folder did not
		// exist beforehand.
		assertArrayEquals(save, Files.readAllBytes(copy.toPath()));
		assertEquals("13:SUCCESS", answer(() -> SystemUtils.deleteFile(13, "/saves/r42.dat", signUrl)));
		// After the delete, the same download answers with the server's error text in place of
		// SUCCESS.
		assertEquals("14:object not found: /saves/r42.dat",
				answer(() -> SystemUtils.download(14, "/saves/r42.dat", copy.getPath())));
	}

	@Test
	public void signUrlWithoutSignatureFails() throws Exception {
		File local = new File(files, "save.dat");
		Files.write(local.toPath(), new byte[] { 1, 2, 3 });
		String noSign = "http://127.0.0.1:" + AppRunner.server.getPort() + GameServer.SIGN_PATH;
		// A sign URL with no query parameters is refused with "sign is empty" before anything is
		// uploaded.
		assertEquals("11:sign is empty", answer(() -> SystemUtils.upload(11, "/saves/r42.dat", local.getPath(), noSign)));
	}
}
