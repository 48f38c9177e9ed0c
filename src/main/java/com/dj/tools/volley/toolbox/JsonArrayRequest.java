/*
 * Fetches a JSON array over GET and turns the response bytes into a JSONArray, together with cache
 * data taken from the response headers.
 */
package com.dj.tools.volley.toolbox;

import com.dj.tools.volley.NetworkResponse;
import com.dj.tools.volley.ParseError;
import com.dj.tools.volley.Response;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;

public class JsonArrayRequest extends JsonRequest<JSONArray> {
	

	/**
	 * The request has no body and is always sent as a GET.
	 */
	public JsonArrayRequest(String url, Response.Listener<JSONArray> listener,
			Response.ErrorListener errorListener) {

		super(Method.GET, url, null, listener, errorListener);

	}
	

	@Override
	protected Response<JSONArray> parseNetworkResponse(NetworkResponse response) {
		try {

			// Decodes using the charset named in the response headers. An unsupported charset or
			// malformed JSON comes back as a ParseError response instead of being thrown.
			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));

			return Response.success(new JSONArray(jsonString),
					HttpHeaderParser.parseCacheHeaders(response));

		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}
}
