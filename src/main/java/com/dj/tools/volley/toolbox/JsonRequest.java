/*
 * Base for requests whose body is a JSON string. The body is encoded as UTF-8 and labelled
 * application/json. Subclasses parse the reply, and the parsed value is passed to the listener.
 */
package com.dj.tools.volley.toolbox;

import com.dj.tools.volley.Request;
import com.dj.tools.volley.Response;

import java.io.UnsupportedEncodingException;

/**
 * A request whose body is a string and whose result goes to a listener.
 */
public abstract class JsonRequest<T> extends Request<T> {

	protected static final String PROTOCOL_CHARSET = "utf-8";

	private final Response.Listener<T> mListener;
	private final String mRequestBody;

	public JsonRequest(int method, String url, String requestBody, Response.Listener<T> listener,
			Response.ErrorListener errorListener) {
		super(method, url, errorListener);
		mListener = listener;
		mRequestBody = requestBody;
	}

	@Override
	protected void deliverResponse(T response) {
		// The listener is called without a null check, so it must be non-null.
		mListener.onResponse(response);
	}

	@Override
	public String getBodyContentType() {
		return "application/json; charset=" + PROTOCOL_CHARSET;
	}

	@Override
	public byte[] getBody() {
		try {
			// A null body gives null, and HurlStack then writes no body at all.
			return mRequestBody == null ? null : mRequestBody.getBytes(PROTOCOL_CHARSET);
		} catch (UnsupportedEncodingException e) {
			// Reaching this sends no body, the same as a null body.
			return null;
		}
	}
}
