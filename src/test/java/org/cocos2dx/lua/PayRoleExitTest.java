/*
 * Tests payment, role reporting and the back-key exit dialog. Each test starts a fresh server and
 * launches the app. Pay and role data come in as Lua messages through SDKHelper, or go directly
 * through DJ_GameProxy.startPay with a callback that records its code and message. Assertions read
 * the server's recorded form fields, the MiCommplatform log and the shown dialogs and toasts.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.dj.tools.manager.DJ_GameProxy;
import com.dj.tools.manager.DJ_PayParams;
import com.dj.tools.utils.DJ_UserInfoVo;
import com.gztfgame.sdk.TFSDK;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.Map;

import org.cocos2dx.utils.SDKHelper;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayRoleExitTest {

	private static final String PAY = "/djapi/payRequest";
	private static final String ROLE = "/djapi/updateRoleInfo";
	/**
	 * The template takes dataType for %d and an optional roleName field with its trailing comma
	 * for %s. Passing "" drops the field and keeps the JSON valid.
	 */
	private static final String PLAYER = "{\"event\":\"putPlayerData\",\"dataType\":%d,\"serverID\":\"7\","
			+ "\"serverName\":\"七区\",\"roleID\":\"r42\",%s\"roleLevel\":\"30\",\"moneyNum\":\"880\","
			+ "\"roleCTime\":\"1700000000\",\"curTime\":\"1700000100\",\"vipLevel\":5}";
	private static final String PAY_MESSAGE = "{\"event\":\"pay\",\"extension\":\"ext1\",\"payNotifyUrl\":"
			+ "\"http://pay.example/notify\",\"price\":6,\"serverName\":\"七区\",\"serverID\":7,\"roleName\":\"悟空\","
			+ "\"orderID\":\"cp-9\",\"roleID\":\"r42\",\"roleLevel\":\"30\",\"vip\":\"5\",\"productId\":\"gem60\","
			+ "\"productName\":\"60钻石\",\"currencyType\":1,\"version\":\"1\"}";

	/**
	 * -1 means the pay callback has not run yet. A fresh value is set for each test instance.
	 */
	private int[] payCode = { -1 };
	private String[] payMsg = new String[1];

	@Before
	public void setUp() throws Exception {
		AppRunner.startServer();
		AppRunner.launch();
	}

	private void putPlayerData(int dataType, String roleName) {
		SDKHelper.onReceiveMsg(String.format(PLAYER, dataType, roleName));
	}

	private void login() throws Exception {
		AppRunner.send("{\"event\":\"login\"}", "login");
	}

	private void pay(String productId) {
		DJ_PayParams params = new DJ_PayParams();
		params.setAmount(600);
		params.setProductId(productId);
		DJ_GameProxy.getInstance().startPay(TFSDK.getInstance().getContext(), params, (code, msg) -> {
			payCode[0] = code;
			payMsg[0] = msg;
		});
	}

	@Test
	public void payCreatesTheDjOrderAndOpensXiaomiPay() throws Exception {
		login();
		// dataType 3 with a role name comes before the pay, so the role details appear in the
		// MiCommplatform pay log.
		putPlayerData(3, "\"roleName\":\"悟空\",");
		SDKHelper.onReceiveMsg(PAY_MESSAGE);
		// miUniPay is logged only after the order request has returned, so the order has already
		// been recorded here.
		AppRunner.waitFor(() -> AppRunner.logged(MiCommplatform.TAG, "miUniPay"));

		// The order carries the logged-in userId, which ties it to the login above.
		Map<String, String> order = AppRunner.server.requests(PAY).get(0);
		assertEquals(DJ_UserInfoVo.userId, order.get("UserId"));
		assertEquals("600", order.get("Amount"));
		assertEquals("gem60", order.get("ProductId"));
		assertTrue(order.get("AppExtInfo").startsWith("tf_app_1001_tf_app_1001"));
		// The fresh server's first order is DJ<time>0001: Xiaomi pays that order, in yuan.
		assertTrue(AppRunner.logged(MiCommplatform.TAG, "miUniPay cpOrderId=DJ"));
		// amount=6 comes from price 6, balance=880 from moneyNum, and lv=30 from roleLevel.
		// partyName is "无" because no party was sent.
		assertTrue(AppRunner.logged(MiCommplatform.TAG, "0001 cpUserInfo=" + DJ_UserInfoVo.userId
				+ " amount=6 balance=880 lv=30 partyName=无 roleId=r42 roleName=悟空 serverName=七区 vip=5"));

		// The billing stand-in answers unpaid: the pay callback hears failure.
		pay("gem60");
		AppRunner.waitFor(() -> payCode[0] != -1);
		// Code 1 is the failure code passed to the pay callback.
		assertEquals(1, payCode[0]);
		assertEquals("支付失败", payMsg[0]);
	}

	@Test
	public void payBeforeLoginOnlyToasts() {
		// As in a process where no DJ login has happened yet.
		new DJ_UserInfoVo().setUserId("");
		SDKHelper.onReceiveMsg(PAY_MESSAGE);
		// Without a user id the pay stops at a toast: no order request is sent and MiCommplatform
		// pay is never called.
		AppRunner.waitFor(() -> ShadowToast.showedToast("dj账号登录失败。。。  "));
		assertTrue(AppRunner.server.requests(PAY).isEmpty());
		assertFalse(AppRunner.logged(MiCommplatform.TAG, "miUniPay"));
	}

	@Test
	public void refusedOrderReachesThePayCallback() throws Exception {
		login();
		// The server refuses an empty productId, and its message "ProductId missing" reaches the
		// callback with code 1.
		pay("");
		AppRunner.waitFor(() -> payCode[0] != -1);
		assertEquals(1, payCode[0]);
		assertEquals("ProductId missing", payMsg[0]);
		assertFalse(AppRunner.logged(MiCommplatform.TAG, "miUniPay"));
	}

	@Test
	public void payAfterTheLoginDialogIsCancelledStillOrders() throws Exception {
		int from = AppRunner.lua().size();
		SDKHelper.onReceiveMsg("{\"event\":\"login\"}");
		AppRunner.waitFor(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		// Cancelling the login progress dialog still sends a login answer to Lua. The pay that
		// follows still posts exactly one order.
		ShadowDialog.getLatestDialog().cancel();
		AppRunner.awaitLua(from, s -> s.contains("\"event\":\"login\""));
		pay("gem60");
		AppRunner.waitFor(() -> payCode[0] != -1);
		assertEquals(1, AppRunner.server.requests(PAY).size());
	}

	@Test
	public void orderRequestWithTheServerDownFailsThePay() throws Exception {
		login();
		int from = AppRunner.lua().size();
		// The proxy port is set to 1 only after login, so only the order request fails.
		System.setProperty("https.proxyPort", "1");
		pay("gem60");
		AppRunner.waitFor(() -> payCode[0] != -1);
		assertEquals(1, payCode[0]);
		// A network failure gives this fixed message, not a server message.
		assertEquals("网络异常,请稍后再试", payMsg[0]);
		// A failed pay through startPay sends nothing to Lua.
		assertEquals(from, AppRunner.lua().size());
	}

	@Test
	public void playerDataIsReportedToTheDjServer() {
		// dataType 2 posts role info. roleID maps to RoleId, serverID to ZoneId, moneyNum to
		// Balance and vipLevel to Vip. PartyId "0" and PartyName "无" are filled in because the
		// message sends no party.
		putPlayerData(2, "\"roleName\":\"悟空\",");
		AppRunner.waitFor(() -> !AppRunner.server.requests(ROLE).isEmpty());
		Map<String, String> role = AppRunner.server.requests(ROLE).get(0);
		assertEquals("r42", role.get("RoleId"));
		assertEquals("悟空", role.get("RoleName"));
		assertEquals("30", role.get("RoleLevel"));
		assertEquals("7", role.get("ZoneId"));
		assertEquals("七区", role.get("ZoneName"));
		assertEquals("880", role.get("Balance"));
		assertEquals("5", role.get("Vip"));
		assertEquals("0", role.get("PartyId"));
		assertEquals("无", role.get("PartyName"));
	}

	@Test
	public void playerDataWithoutRoleNamePostsNothing() throws Exception {
		// Data without a role name posts nothing, so the single recorded request is the named one
		// from dataType 4.
		putPlayerData(3, "");
		putPlayerData(4, "\"roleName\":\"悟空\",");
		AppRunner.waitFor(() -> !AppRunner.server.requests(ROLE).isEmpty());
		assertEquals(1, AppRunner.server.requests(ROLE).size());
		assertEquals("悟空", AppRunner.server.requests(ROLE).get(0).get("RoleName"));
	}

	@Test
	public void backShowsTheExitDialogAndCancelKeepsTheGame() {
		// The back event from Lua shows the exit confirmation dialog.
		SDKHelper.onReceiveMsg("{\"event\":\"back\"}");
		AppRunner.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("您确定要退出游戏么?", org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());

		// The negative button closes the dialog and leaves the game activity running.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppRunner.waitFor(() -> !dialog.isShowing());
		assertFalse(TFSDK.getInstance().getContext().isFinishing());
	}
}
