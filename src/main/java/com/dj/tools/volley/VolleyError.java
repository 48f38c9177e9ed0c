/*
 * Exception for failed requests. Only the NetworkResponse constructor sets networkResponse, and
 * the message then reads like "HTTP 500".
 */
package com.dj.tools.volley;

public class VolleyError extends Exception {

	public final NetworkResponse networkResponse;

	public VolleyError() {
		networkResponse = null;
	}

	public VolleyError(NetworkResponse response) {
		super("HTTP " + response.statusCode);
		networkResponse = response;
	}

	public VolleyError(Throwable cause) {
		super(cause);
		networkResponse = null;
	}
}
