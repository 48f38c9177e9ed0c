/*
 * Base of every request that RequestQueue runs. It holds the method, URL and error listener,
 * supplies empty headers, no body and a UTF-8 form content type by default, and leaves parsing and
 * success delivery to the subclass. RequestQueue calls parseNetworkResponse on a worker thread and
 * deliverResponse or deliverError on the main thread.
 */
package com.dj.tools.volley;

import java.util.Collections;
import java.util.Map;

/**
 * 一个网络请求: 子类负责请求体、解析返回和分发结果
 */
public abstract class Request<T> {

	public interface Method {
		int GET = 0;
		int POST = 1;
	}

	private static final String DEFAULT_PARAMS_ENCODING = "UTF-8";

	private final int mMethod;
	private final String mUrl;
	private final Response.ErrorListener mErrorListener;

	public Request(int method, String url, Response.ErrorListener listener) {
		mMethod = method;
		mUrl = url;
		mErrorListener = listener;
	}

	public int getMethod() {
		return mMethod;
	}

	public String getUrl() {
		return mUrl;
	}

	public Map<String, String> getHeaders() throws AuthFailureError {
		return Collections.emptyMap();
	}

	protected String getParamsEncoding() {
		return DEFAULT_PARAMS_ENCODING;
	}

	/**
	 * With the default encoding this reads "application/x-www-form-urlencoded; charset=UTF-8";
	 * overriding getParamsEncoding changes the charset.
	 */
	public String getBodyContentType() {
		return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
	}

	/**
	 * null means no body, so subclasses that send one must override this.
	 */
	public byte[] getBody() throws AuthFailureError {
		return null;
	}

	protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

	protected abstract void deliverResponse(T response);

	public void deliverError(VolleyError error) {
		// With a null error listener, failures are dropped silently.
		if (mErrorListener != null) {
			mErrorListener.onErrorResponse(error);
		}
	}
}
