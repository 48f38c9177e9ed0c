/*
 * Abstracts running one request with extra headers and returning the raw Apache HttpResponse,
 * throwing IOException or AuthFailureError on failure.
 */
package com.dj.tools.volley.toolbox;

import com.dj.tools.volley.AuthFailureError;
import com.dj.tools.volley.Request;

import java.io.IOException;
import java.util.Map;

import org.apache.http.HttpResponse;

public interface HttpStack {
	
	public HttpResponse performRequest(Request<?> request,
			Map<String, String> additionalHeaders) throws IOException,
			AuthFailureError;

}
