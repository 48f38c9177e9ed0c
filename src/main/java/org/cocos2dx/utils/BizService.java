/*
 * Provides a lazily created singleton that holds the COS identifiers and client, plus two helpers
 * that fetch signatures over HTTP. getSign and getSignOnce each read the first line of the
 * response from the given URL, parse it as JSON and return one field, or null on any failure. init
 * builds the COSClient from appid, region and a new config on the first call; later calls return
 * early.
 */
package org.cocos2dx.utils;

import android.content.Context;
import android.util.Log;

import com.tencent.cos.COSClient;
import com.tencent.cos.COSConfig;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class BizService {

	public String appid = "YOUR_APP_ID";
	public String bucket = "YOUR_BUCKET";

	private static BizService bizService;

	public COSClient cosClient;
	private COSConfig config;
	public String region = "sh";
	private static byte[] syncObj = new byte[0];

	private BizService() {
	}

	/**
	 * Locking on syncObj makes concurrent first calls share one instance.
	 */
	public static BizService instance() {
		synchronized (syncObj) {
			if (bizService == null)
				bizService = new BizService();
			return bizService;
		}
	}

	/**
	 * Only the first line of the body is read, so the JSON must arrive on a single line. It
	 * returns null when that line is absent, lacks "multi_signature", or when any URL, I/O or JSON
	 * error is caught.
	 */
	public String getSign(String luaUrl) {
		String sign = null;
		URL url;
     
        Log.v("XIAO", "luaUrl =" + luaUrl);
        
		try {
			Log.v("XIAO", "1");
			url = new URL(luaUrl);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					urlConnection.getInputStream()));
			String temp = in.readLine();
			in.close();
			if (temp == null)
				sign = null;
			else {
				JSONObject json = new JSONObject(temp);
				if (json.has("multi_signature"))
					sign = json.getString("multi_signature");
				Log.v("XIAO", "sign received=" + (sign != null));
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sign;
	}
	

	/**
	 * Same flow as getSign, but it extracts "once_signature" instead.
	 */
	public String getSignOnce(String luaUrl) {
		
		String onceSign = null;
		URL url;
		
		try {
			url = new URL(luaUrl);
			HttpURLConnection urlConnection = (HttpURLConnection) url
					.openConnection();
			BufferedReader in = new BufferedReader(new InputStreamReader(
					urlConnection.getInputStream()));

			String temp = in.readLine();
			in.close();
			if (temp == null)
				onceSign = null;
			else {
				JSONObject json = new JSONObject(temp);
				if (json.has("once_signature"))
					onceSign = json.getString("once_signature");
				Log.w("XIAO", "onceSign received=" + (onceSign != null));
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return onceSign;
	}

	/**
	 * Runs under the instance lock, so only the first call made while cosClient is still null
	 * creates the config and client. region must be set before that call because it becomes the
	 * end point.
	 */
	public void init(Context context) {
		synchronized (this) {
			if (cosClient != null)
				return;
			config = new COSConfig();
			config.setEndPoint(region);
			cosClient = new COSClient(context, appid, config, "xxxx6852");
		}
	}

}
