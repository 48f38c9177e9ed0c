/*
 * Robolectric tests that drive the push bridge the way Lua does: JSON commands go into
 * PushHelper.sendMsgToJava, and answers are read back from the list AppRunner keeps of what
 * reached Lua. Before each command, push notes that list's size, so only answers that arrive after
 * the command can match, picked by their msgType prefix. setUp launches the app and binds callback
 * 5 before any test sends a command. One test runs access info, register, tag set and delete, type
 * 3 and a broadcast message in one order; the other registers with no access info.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.qq.xgpush.PushHelper;
import com.tencent.android.tpush.XGPushBaseReceiver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

	@Before
	public void setUp() throws Exception {
		AppRunner.startServer();
		AppRunner.launch();
		PushHelper.bindCallback(5);
	}

	/** Sends a push command as Lua does and returns the content of the answer of that msgType. */
	private static JSONObject push(int msgType, String content) throws Exception {
		// Taking the size first keeps an older answer of the same msgType, such as the first tag
		// answer when the second is awaited, from matching.
		int from = AppRunner.lua().size();
		PushHelper.sendMsgToJava("{\"msgType\":" + msgType + ",\"content\":" + content + "}");
		return answer(from, msgType);
	}

	private static JSONObject answer(int from, int msgType) throws Exception {
		// The trailing comma makes the type match whole: for type 2 the prefix is {"msgType":2, so
		// an answer starting {"msgType":20 does not match. It also needs msgType to be the first
		// key in the answer's text.
		String got = AppRunner.awaitLua(from, s -> s.startsWith("{\"msgType\":" + msgType + ","));
		return new JSONObject(got).getJSONObject("content");
	}

	@Test
	public void registerTagUnregisterAndMessagesReachLua() throws Exception {
		// Type 1 goes out without push, so no answer is awaited; the access id it sets comes back
		// later as accessId in the register answer.
		PushHelper.sendMsgToJava("{\"msgType\":1,\"content\":{\"accesssId\":2100012345,\"accessKey\":\"AK7Q\"}}");
		JSONObject register = push(2, "{\"roleId\":\"r42\"}");
		assertEquals(0, register.getInt("state"));
		assertEquals("r42", register.getString("account"));
		assertEquals(2100012345L, register.getLong("accessId"));
		assertEquals(AppRunner.ANDROID_ID, register.getString("deviceId"));
		// Only the token's length, 32 characters, is checked, not its value.
		assertEquals(32, register.getString("deviceToken").length());

		JSONObject tag = push(4, "{\"tag\":\"vip5\"}");
		assertEquals(0, tag.getInt("errCode"));
		assertEquals("vip5", tag.getString("tagName"));
		tag = push(5, "{\"tag\":\"vip5\"}");
		assertEquals(0, tag.getInt("errCode"));
		assertEquals("vip5", tag.getString("tagName"));
		// Type 3 takes empty content and must answer errCode 0.
		assertEquals(0, push(3, "{}").getInt("errCode"));

		int from = AppRunner.lua().size();
		// setPackage limits the broadcast to receivers in that package; the answer comes as
		// msgType 8, with title, content and custom_content copied into msgTitle, msgContent and
		// msgCustomContent.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_MESSAGE)
				.setPackage("com.zenvelin.dbz.mi").putExtra("title", "活动").putExtra("content", "双倍经验")
				.putExtra("custom_content", "{\"id\":1}"));
		JSONObject text = answer(from, 8);
		assertEquals("活动", text.getString("msgTitle"));
		assertEquals("双倍经验", text.getString("msgContent"));
		assertEquals("{\"id\":1}", text.getString("msgCustomContent"));
	}

	@Test
	public void registerWithoutAccessInfoFails() throws Exception {
		// This test sends no type 1 first, so register answers state 1 and a nonzero errCode, with
		// a message naming the missing accessId or accessKey.
		JSONObject register = push(2, "{}");
		assertEquals(1, register.getInt("state"));
		assertTrue(register.getInt("errCode") != 0);
		assertTrue(register.getString("errMsg").contains("accessId or accessKey missing"));
	}
}
