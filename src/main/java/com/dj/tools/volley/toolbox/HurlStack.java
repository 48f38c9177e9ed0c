/*
 * Sends one volley Request over HttpURLConnection and returns the reply as an Apache HttpResponse.
 * The request's headers are merged with the caller's, and the connection is set up with fixed
 * timeouts and no caching. A body is written only for POST with a non-null body. The reply is
 * wrapped in an HTTP/1.1 status line and an entity that streams the body, including the body of
 * error statuses. The first value of each named header is copied onto the reply.
 */
package com.dj.tools.volley.toolbox;

import com.dj.tools.volley.AuthFailureError;
import com.dj.tools.volley.Request;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.ProtocolVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.message.BasicStatusLine;

/**
 * HttpStack on HttpURLConnection.
 */
public class HurlStack implements HttpStack {

	/**
	 * Used for both the connect and the read timeout, so a stalled server fails after 15 seconds
	 * at each stage.
	 */
	private static final int TIMEOUT_MS = 15000;

	@Override
	public HttpResponse performRequest(Request<?> request, Map<String, String> additionalHeaders)
			throws IOException, AuthFailureError {
		Map<String, String> headers = new HashMap<String, String>(request.getHeaders());
		// Caller headers are applied after the request's own, so on a duplicate key the additional
		// header wins.
		headers.putAll(additionalHeaders);

		HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
		connection.setConnectTimeout(TIMEOUT_MS);
		connection.setReadTimeout(TIMEOUT_MS);
		connection.setUseCaches(false);
		connection.setDoInput(true);
		for (Map.Entry<String, String> header : headers.entrySet()) {
			connection.addRequestProperty(header.getKey(), header.getValue());
		}
		// Only POST is mapped. Any other method keeps the connection's default method, and its
		// body is never written.
		if (request.getMethod() == Request.Method.POST) {
			connection.setRequestMethod("POST");
			byte[] body = request.getBody();
			if (body != null) {
				connection.setDoOutput(true);
				connection.addRequestProperty("Content-Type", request.getBodyContentType());
				// getOutputStream connects. Every addRequestProperty call has to come before it,
				// because request properties can't be set once connected.
				OutputStream out = connection.getOutputStream();
				out.write(body);
				out.close();
			}
		}

		int responseCode = connection.getResponseCode();
		// HttpURLConnection returns -1 when the reply isn't valid HTTP.
		if (responseCode == -1) {
			throw new IOException("Could not retrieve response code from HttpUrlConnection.");
		}
		BasicHttpResponse response = new BasicHttpResponse(new BasicStatusLine(
				new ProtocolVersion("HTTP", 1, 1), responseCode, connection.getResponseMessage()));
		BasicHttpEntity entity = new BasicHttpEntity();
		InputStream in;
		// getInputStream throws for 4xx and 5xx statuses, so the error stream supplies the body
		// instead. It can be null when there is no body.
		try {
			in = connection.getInputStream();
		} catch (IOException e) {
			in = connection.getErrorStream();
		}
		entity.setContent(in);
		// -1 when the server sent no length.
		entity.setContentLength(connection.getContentLength());
		entity.setContentType(connection.getContentType());
		response.setEntity(entity);
		for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
			// HttpURLConnection lists the status line under a null key, so skipping null keeps
			// only real headers. For a repeated header only its first value is kept.
			if (header.getKey() != null) {
				response.addHeader(header.getKey(), header.getValue().get(0));
			}
		}
		// The entity's stream is still open here, and nothing in this method disconnects, so the
		// caller owns reading and closing it.
		return response;
	}
}
