package org.cocos2dx.lua;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.cocos2dx.utils.SDKHelper;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command: launches the app under Robolectric from ThirdSplash with the stand-in game
 * server up, sends each line of the file named on the command line to SDKHelper.onReceiveMsg as
 * Lua does, and prints every string that reaches Lua.
 */
@RunWith(RobolectricTestRunner.class)
public class LuaConsole {

	public static void main(String[] args) {
		// This is set before JUnitCore starts the Robolectric runner.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		// runClasses takes no arguments, so the file name reaches the test through a system
		// property.
		System.setProperty("lua.file", args[0]);
		Result result = JUnitCore.runClasses(LuaConsole.class);
		for (Failure failure : result.getFailures()) {
			System.err.println(failure.getTrace());
		}
		// The exit status is 0 only when the run passed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		AppRunner.startServer();
		AppRunner.launch();
		int printed = 0;
		for (String line : Files.readAllLines(Paths.get(System.getProperty("lua.file")), StandardCharsets.UTF_8)) {
			if (line.trim().isEmpty()) {
				continue;
			}
			System.out.println("> " + line);
			SDKHelper.onReceiveMsg(line);
			// printed carries across lines, so each string that reached Lua is printed once.
			printed = printUntilQuiet(printed);
		}
		AppRunner.server.stop();
	}

	/** Prints what reaches Lua until nothing new has come for a second. */
	private static int printUntilQuiet(int printed) {
		long quietSince = System.currentTimeMillis();
		// Printing stops after one second with nothing new. Each new string restarts that second.
		while (System.currentTimeMillis() - quietSince < 1000) {
			// The condition already holds, so this only idles the main looper once.
			AppRunner.waitFor(() -> true);
			List<String> got = AppRunner.lua();
			for (; printed < got.size(); printed++) {
				System.out.println("Lua < " + got.get(printed));
				quietSince = System.currentTimeMillis();
			}
		}
		return printed;
	}
}
