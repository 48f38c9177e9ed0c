/*
 * The constructor is private, so instances come only from success or error, and RequestQueue uses
 * isSuccess to choose the delivery path.
 */
package com.dj.tools.volley;

/**
 * 解析后的返回: 成功时带结果和缓存信息, 失败时带错误
 */
public class Response<T> {

	public interface Listener<T> {
		public void onResponse(T response);
	}

	public interface ErrorListener {
		public void onErrorResponse(VolleyError error);
	}

	public final T result;
	/**
	 * May be null on a success, for example when parseCacheHeaders meets no-cache; RequestQueue
	 * never reads it.
	 */
	public final Cache.Entry cacheEntry;
	public final VolleyError error;

	private Response(T result, Cache.Entry cacheEntry, VolleyError error) {
		this.result = result;
		this.cacheEntry = cacheEntry;
		this.error = error;
	}

	public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
		return new Response<T>(result, cacheEntry, null);
	}

	public static <T> Response<T> error(VolleyError error) {
		return new Response<T>(null, null, error);
	}

	/**
	 * Success means a null error, so success(null, null) still counts as success.
	 */
	public boolean isSuccess() {
		return error == null;
	}
}
