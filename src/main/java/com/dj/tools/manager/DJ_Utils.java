/*
 * Static helpers for configuration and storage. They read dj_params.json from assets and the
 * application meta-data, keep strings in private preferences and in files under external storage,
 * and load the channel manager by reflection from DJ_Constants.CHANNEL_CODE. getConfig reopens and
 * reparses the asset on every call, so DJ_GameInit's four lookups read it four times. readAll is
 * shared by the asset reader and the file reader, and it closes its stream in every case.
 */
package com.dj.tools.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;

import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;

import org.json.JSONException;
import org.json.JSONObject;

public class DJ_Utils {

	/**
	 * Same text as FILE_DIR, but this one names a separate preference store in app-private
	 * storage.
	 */
	private static final String SP_NAME = "dj_data";
	/** 设备信息文件所在的外部存储目录, 卸载重装后仍然保留 */
	private static final String FILE_DIR = "dj_data";

	/**
	 * 读取 assets/dj_params.json 中的配置, 没有这个键或读取失败时返回 ""
	 */
	public static String getConfig(Context context, String key) {
		try {
			InputStream in = context.getAssets().open(DJ_Constants.DJ_GAME_CONFIG);
			// optString returns a non-string value as its text, so 123 comes back as "123".
			return new JSONObject(readAll(in)).optString(key, "");
		} catch (IOException e) {
			DJ_Log.e("配置文件读取失败:" + e.toString());
		} catch (JSONException e) {
			DJ_Log.e("配置文件解析失败:" + e.toString());
		}
		return "";
	}

	/**
	 * 读取 AndroidManifest.xml 中 application 的 meta-data, 没有时返回 ""
	 */
	public static String getManifestMeta(Context context, String key) {
		try {
			Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA).metaData;
			// Checking get(key) rather than containsKey also treats a key with a null value as
			// absent. A value of any type is turned into text, so an integer 10 returns "10".
			if (metaData != null && metaData.get(key) != null) {
				return String.valueOf(metaData.get(key));
			}
		} catch (PackageManager.NameNotFoundException e) {
			DJ_Log.e("meta-data 读取失败:" + e.toString());
		}
		return "";
	}

	public static String getData(Context context, String key, String defValue) {
		// Returns defValue when the key was never stored.
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(key, defValue);
	}

	public static void storageData(Context context, String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		// apply writes to disk in the background, but getData sees the new value right away.
		editor.apply();
	}

	/**
	 * 读取外部存储 dj_data 目录下的文件内容, 文件不存在时返回 ""
	 */
	public static String getFile(String fileName) throws IOException {
		// Reads external storage, so that storage must be readable here.
		File file = new File(new File(Environment.getExternalStorageDirectory(), FILE_DIR), fileName);
		if (!file.exists()) {
			return "";
		}
		// trim drops leading and trailing whitespace, so "  abc\n" is read back as "abc".
		return readAll(new FileInputStream(file)).trim();
	}

	public static void saveFile(String fileName, String content) {
		File dir = new File(Environment.getExternalStorageDirectory(), FILE_DIR);
		// The result of mkdirs is not checked; when the directory is missing, opening the file
		// throws and the catch logs it.
		dir.mkdirs();
		try {
			// A FileOutputStream opened without append replaces any earlier content of the file.
			FileOutputStream out = new FileOutputStream(new File(dir, fileName));
			// The content is written as UTF-8, and readAll decodes it as UTF-8, so non-ASCII text
			// survives the round trip.
			out.write(content.getBytes("UTF-8"));
			out.close();
		} catch (IOException e) {
			DJ_Log.e("文件保存失败:" + fileName + "#" + e.toString());
		}
	}

	/**
	 * 按融合渠道标识取得渠道管理类 com.dj.game.handle.<CHANNEL_CODE>_ChannelManager 的单例
	 */
	public static Object getMainClassByChannelName() throws ClassNotFoundException,
			NoSuchMethodException, IllegalAccessException, InvocationTargetException {
		// A CHANNEL_CODE of "demo" loads com.dj.game.handle.demo_ChannelManager.
		Class<?> managerClass = Class.forName("com.dj.game.handle." + DJ_Constants.CHANNEL_CODE
				+ "_ChannelManager");
		// getMethod finds only public methods, and invoke(null) needs getInstance to be static. An
		// exception thrown inside getInstance arrives wrapped in InvocationTargetException.
		return managerClass.getMethod("getInstance").invoke(null);
	}

	/**
	 * Reads to the end of the stream in 1 KB chunks, and the finally block closes the stream even
	 * when a read fails.
	 */
	private static String readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			// The bytes are decoded as UTF-8, whatever encoding the source used.
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
