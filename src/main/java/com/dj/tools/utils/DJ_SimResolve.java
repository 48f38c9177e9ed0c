/*
 * Gathers device and SIM identifiers into public static fields shared across the app, then logs
 * them. getDeviceInfo refreshes the model and OS versions on every call, but reads the telephony
 * and Wi-Fi values only while imei is still empty. Because a failed IMEI read leaves imei as "", a
 * later call retries that block. Each lookup sits in its own try block, so one failing source
 * keeps its field's previous value and does not stop the others.
 */
package com.dj.tools.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DJ_SimResolve {
	public static String mobile_id = "";
	public static String model = "";

	public static String simsNum = ""; // 卡序列号
	public static String phoneNum = ""; // 手机号码
	public static String imei = ""; // imei
	public static String imsi = ""; // imsi
	public static String macAddress = "";
	/**
	 * Stays empty unless the IMSI starts with one of the four prefixes checked in getDeviceInfo.
	 */
	public static String spType = "";
	public static String sdk_version = "";
	public static String release_version = "";
	/**
	 * Holds the context from the most recent getDeviceInfo call; nothing else here sets it.
	 */
	public static Context mContext;
	/**
	 * Assigned inside the guarded block of getDeviceInfo, so it is null until a call reaches that
	 * block.
	 */
	private static TelephonyManager telMgr;

	// 获取设备硬件信息
	public static void getDeviceInfo(Context context) {
		DJ_Log.d("------->dj获取设备信息<--------");
		mContext = context;
		try {
			model = getPhoneModel(); // 手机类型
		} catch (Exception e) {
			DJ_Log.e("getPhoneModel 获取异常:" + e.toString());
		}
		try {
			sdk_version = getVersionSDK();
		} catch (Exception e) {
			DJ_Log.e("getVersionSDK 获取异常:" + e.toString());
		}
		try {
			release_version = getVersionRelease();
		} catch (Exception e) {
			DJ_Log.e("getVersionRelease 获取异常:" + e.toString());
		}

		// Once a non-empty IMEI is stored, later calls skip this whole block, including showLog.
		if (TextUtils.isEmpty(imei)) {
			try {
				telMgr = (TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE);
				simsNum = telMgr.getSimSerialNumber(); // 卡序列号
				imsi = telMgr.getSubscriberId();
			} catch (Exception e) {
				DJ_Log.e("simsNum 获取异常:" + e.toString());
			}

			try {
				// If imsi is null, startsWith throws and the catch logs it, leaving spType as
				// before; any other prefix also leaves it unchanged.
				if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
					spType = "中国移动";
				} else if (imsi.startsWith("46001")) {
					spType = "中国联通";
				} else if (imsi.startsWith("46003")) {
					spType = "中国电信";
				}
			} catch (Exception e) {
				DJ_Log.e("imsi 获取异常:" + e.toString());
			}
			try {
				imei = telMgr.getDeviceId();
			} catch (Exception e) {
				DJ_Log.e("imei 获取异常:" + e.toString());
				e.printStackTrace();
			} finally {
				// Turns a null device id into "" so the guard above sees it as empty and retries
				// on the next call.
				if (imei == null || "".equals(imei)) {
					imei = "";
				}
			}

			try {
				// 手机号
				phoneNum = telMgr.getLine1Number();
				// Drops the first three characters when a plus sign is present, so a "+86" prefix
				// in front of the number is removed.
				if (phoneNum != null && phoneNum.contains("+")) {
					phoneNum = phoneNum.substring(3, phoneNum.length());
				}
			} catch (Exception e) {
				DJ_Log.e("手机号 获取异常:" + e.toString());
				e.printStackTrace();
			}

			try {
				WifiManager mWifiManager = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo wifiInfo = mWifiManager == null ? null : mWifiManager
						.getConnectionInfo();
				if (wifiInfo != null) {
					macAddress = wifiInfo.getMacAddress();
				}
				// Strips separators, so "AA:BB:CC:DD:EE:FF" becomes "AABBCCDDEEFF".
				if (!TextUtils.isEmpty(macAddress)) {
					macAddress = macAddress.replaceAll(":", "");
					macAddress = macAddress.replaceAll("-", "");
				}

			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				// A missing address is stored as the marker "no_macAddress" rather than left
				// empty.
				if (macAddress == null || "".equals(macAddress)) {
					macAddress = "no_macAddress";
				}
			}

			// 信息显示
			showLog();
		}
	}

	// 获取手机型号
	public static String getPhoneModel() {
		return android.os.Build.MODEL;
	}

	// 获取设备名称
	public static String getSimulator() {
		// Returns the same fixed label every time and reads nothing from the device.
		return "模拟器";
	}

	// 获取sdk版本
	public static String getVersionSDK() {
		return android.os.Build.VERSION.SDK;
	}

	// 获取系统版本
	public static String getVersionRelease() {
		return android.os.Build.VERSION.RELEASE;
	}

	// 判断是否为手机号码
	public static boolean isMobileNO(String mobiles) {
		// The third character must be any digit after 13, a digit other than 4 after 15, or from
		// the class [0,5-9] after 18, followed by exactly eight digits; "15012345678" matches,
		// "15412345678" does not.
		Pattern p = Pattern
				.compile("^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$");
		Matcher m = p.matcher(mobiles);
		// matches() runs twice, once for this console print and once for the result.
		System.out.println(m.matches() + "---");
		return m.matches();
	}

	// 信息显示
	public static void showLog() {
		// Joins nine name:value pairs with "#" into one debug line, such as
		// "model:X#simsNum:Y#..."; a null field appears as the text null.
		StringBuilder sb = new StringBuilder();
		sb.append("model");
		sb.append(":");
		sb.append(model);

		sb.append("#");
		sb.append("simsNum");
		sb.append(":");
		sb.append(simsNum);

		sb.append("#");
		sb.append("phoneNum");
		sb.append(":");
		sb.append(phoneNum);

		sb.append("#");
		sb.append("imei");
		sb.append(":");
		sb.append(imei);

		sb.append("#");
		sb.append("imsi");
		sb.append(":");
		sb.append(imsi);

		sb.append("#");
		sb.append("macAddress");
		sb.append(":");
		sb.append(macAddress);

		sb.append("#");
		sb.append("spType");
		sb.append(":");
		sb.append(spType);

		sb.append("#");
		sb.append("sdk_version");
		sb.append(":");
		sb.append(sdk_version);

		sb.append("#");
		sb.append("release_version");
		sb.append(":");
		sb.append(release_version);

		DJ_Log.d(sb.toString());
	}

}
