/*
 * Turns XG push SDK callbacks into JSON strings and forwards them to Lua. Each callback builds a
 * content object, wraps it as {msgType, content} with a PushHelper.MsgType code, and hands the
 * string to PushHelper.getInstance().sendMsgToLua. Delivery therefore depends on PushHelper having
 * its activity and a bound Lua callback. Callbacks with a null context, or a null result object
 * where one is passed, return without sending anything. A JSONException is printed, and that event
 * is not forwarded.
 */
package com.qq.xgpush.receiver;

import android.content.Context;

import com.qq.xgpush.PushHelper;
import com.tencent.android.tpush.XGPushBaseReceiver;
import com.tencent.android.tpush.XGPushClickedResult;
import com.tencent.android.tpush.XGPushRegisterResult;
import com.tencent.android.tpush.XGPushShowedResult;
import com.tencent.android.tpush.XGPushTextMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver extends XGPushBaseReceiver {

	public static final String LogTag = "MessageReceiver";

	// 信鸽push删除标签结果
	@Override
	public void onDeleteTagResult(Context context, int errCode, String tagName) {
		if (context == null) {
			return;
		}
		// errMsg is the quoted tag name followed by a fixed success text, or by a failure text and
		// the code; for tag vip and errCode 3, it is "vip", then the failure text, then 3.
		String text = "";
		if (errCode == XGPushBaseReceiver.SUCCESS) {
			text = "\"" + tagName + "\"删除成功";
		} else {
			text = "\"" + tagName + "\"删除失败,错误码：" + errCode;
		}
		try {
			JSONObject contentObj = new JSONObject();
			contentObj.put("errCode", errCode);
			contentObj.put("errMsg", text);
			contentObj.put("tagName", tagName);
			
			
			JSONObject pushObj = new JSONObject();

			// Results reuse the kDeleteTag request code, so Lua receives them under the same type
			// it used to ask for the deletion.
			pushObj.put("msgType", PushHelper.MsgType.kDeleteTag);
			pushObj.put("content", contentObj);
			PushHelper.getInstance().sendMsgToLua(pushObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 信鸽push点击结果
	@Override
	public void onNotifactionClickedResult(Context context,
			XGPushClickedResult message) {
		// Nothing is sent when the SDK passes no click result.
		if (context == null || message == null) {
			return;
		}

		try {
			JSONObject contentObj = new JSONObject();
			// Click events carry the action type plus the title, content and custom content of the
			// clicked notification.
			contentObj.put("actionType", message.getActionType());
			contentObj.put("msgTitle", message.getTitle());
			contentObj.put("msgContent", message.getContent());
			contentObj.put("msgCustomContent", message.getCustomContent());

			JSONObject pushObj = new JSONObject();

			pushObj.put("msgType", PushHelper.MsgType.kClickNotification);
			pushObj.put("content", contentObj);
			PushHelper.getInstance().sendMsgToLua(pushObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onNotifactionShowedResult(Context context, XGPushShowedResult result) {
		if (context == null || result == null) {
			return;
		}
		try {
			// Shown events carry more than clicks do: the message id, the notification action type
			// and the target activity as well.
			JSONObject contentObj = new JSONObject();
			contentObj.put("msgId", result.getMsgId());
			contentObj.put("msgTitle", result.getTitle());
			contentObj.put("msgContent", result.getContent());
			contentObj.put("msgActionType", result.getNotificationActionType());
			contentObj.put("msgActivity", result.getActivity());
			contentObj.put("msgCustomContent", result.getCustomContent());

			JSONObject pushObj = new JSONObject();

			pushObj.put("msgType", PushHelper.MsgType.kNotification);
			pushObj.put("content", contentObj);
			PushHelper.getInstance().sendMsgToLua(pushObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// 信鸽push注册结果
	@Override
	public void onRegisterResult(Context context, int errCode,
			XGPushRegisterResult message) {
		if (context == null || message == null) {
			return;
		}
		// Success and failure share kRegisterPush and are told apart by state: 0 with the device
		// token, access id, device id and account, or 1 with the error code.
		if (errCode == XGPushBaseReceiver.SUCCESS) {
			try {
				JSONObject contentObj = new JSONObject();
				contentObj.put("state", 0);
				contentObj.put("deviceToken", message.getToken());
				contentObj.put("accessId", message.getAccessId());
				contentObj.put("deviceId", message.getDeviceId());
				contentObj.put("account", message.getAccount());

				JSONObject pushObj = new JSONObject();

				pushObj.put("msgType", PushHelper.MsgType.kRegisterPush);
				pushObj.put("content", contentObj);
				PushHelper.getInstance().sendMsgToLua(pushObj.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			try {
				JSONObject contentObj = new JSONObject();
				contentObj.put("state", 1);
				contentObj.put("errCode", errCode);
				// On failure, errMsg is the string form of the register result object.
				contentObj.put("errMsg", message.toString());

				JSONObject pushObj = new JSONObject();

				pushObj.put("msgType", PushHelper.MsgType.kRegisterPush);
				pushObj.put("content", contentObj);
				PushHelper.getInstance().sendMsgToLua(pushObj.toString());
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onSetTagResult(Context context, int errCode, String tagName) {
		if (context == null) {
			return;
		}
		String text = "";
		// Builds the same message format as onDeleteTagResult, using the set-tag texts.
		if (errCode == XGPushBaseReceiver.SUCCESS) {
			text = "\"" + tagName + "\"设置成功";
		} else {
			text = "\"" + tagName + "\"设置失败,错误码：" + errCode;
		}
		try {
			JSONObject contentObj = new JSONObject();
			contentObj.put("errCode", errCode);
			contentObj.put("errMsg", text);
			contentObj.put("tagName", tagName);

			JSONObject pushObj = new JSONObject();

			// Reported under kAddTag, the code Lua uses to request setTag.
			pushObj.put("msgType", PushHelper.MsgType.kAddTag);
			pushObj.put("content", contentObj);
			PushHelper.getInstance().sendMsgToLua(pushObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	// 消息透传结果
	@Override
	public void onTextMessage(Context context, XGPushTextMessage message) {
		if (context == null || message == null) {
			return;
		}
		try {
			JSONObject contentObj = new JSONObject();
			contentObj.put("msgTitle", message.getTitle());
			contentObj.put("msgContent", message.getContent());
			contentObj.put("msgCustomContent", message.getCustomContent());

			JSONObject pushObj = new JSONObject();

			// Pass-through messages use kTransparent and carry only the title, content and custom
			// content.
			pushObj.put("msgType", PushHelper.MsgType.kTransparent);
			pushObj.put("content", contentObj);
			PushHelper.getInstance().sendMsgToLua(pushObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onUnregisterResult(Context context, int errCode) {

		if (context == null) {
			return;
		}
		String text = "";
		if (errCode == XGPushBaseReceiver.SUCCESS) {
			text = "反注册成功";
		} else {
			// The code is appended with no separator, so errCode 2 gives the failure text followed
			// directly by 2.
			text = "反注册失败" + errCode;
		}
		try {
			JSONObject contentObj = new JSONObject();
			contentObj.put("errCode", errCode);
			contentObj.put("errMsg", text);

			JSONObject pushObj = new JSONObject();

			// Unregister results carry no tag or account; content holds only errCode and errMsg.
			pushObj.put("msgType", PushHelper.MsgType.kUnRegisterPush);
			pushObj.put("content", contentObj);
			PushHelper.getInstance().sendMsgToLua(pushObj.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
