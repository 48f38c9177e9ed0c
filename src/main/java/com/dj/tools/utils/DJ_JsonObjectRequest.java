package com.dj.tools.utils;

import com.dj.tools.volley.NetworkResponse;
import com.dj.tools.volley.ParseError;
import com.dj.tools.volley.Response;
import com.dj.tools.volley.toolbox.HttpHeaderParser;
import com.dj.tools.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a caller-built string body and expects a JSON object in reply.
 */
public class DJ_JsonObjectRequest extends JsonRequest<JSONObject> {
    String stringRequest;

    /**
     * Creates a new request.
     *
     * @param method         the HTTP method to use
     * @param url            URL to fetch the JSON at
     * @param stringRequest  Request body to post with the request
     * @param listener       Listener to receive the JSON response
     * @param errorListener  Error listener, or null to ignore errors
     */
    public DJ_JsonObjectRequest(int method, String url, String stringRequest, Response.Listener<JSONObject> listener,
                                Response.ErrorListener errorListener) {
        super(method, url, stringRequest, listener, errorListener);
        this.stringRequest = stringRequest;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        Response<JSONObject> res;
        try {
            // The charset comes from the response Content-Type header. The library default is used
            // when the header names none.
            String jsonString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // A body that is valid JSON but not an object, such as an array, still yields a
            // ParseError. Cache metadata is taken from the response headers.
            res = Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            res = Response.error(new ParseError(e));
        } catch (JSONException je) {
            res = Response.error(new ParseError(je));
        }
        return res;
    }

    @Override
    public String getBodyContentType() {
        // The body is declared form-encoded, so stringRequest must already be in key=value form.
        // The charset follows getParamsEncoding.
        return "application/x-www-form-urlencoded; charset=" + getParamsEncoding();
    }

}
