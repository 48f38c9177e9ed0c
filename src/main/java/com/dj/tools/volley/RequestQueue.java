/*
 * Runs requests away from the main thread, with no caching or retries. add hands each request to a
 * thread pool; perform fetches it through the HttpStack, converts the HttpResponse into a
 * NetworkResponse, rejects non-2xx statuses and asks the request to parse the rest. The resulting
 * Response is posted to the main looper, where deliverResponse or deliverError runs depending on
 * whether it holds an error.
 */
package com.dj.tools.volley;

import android.os.Handler;
import android.os.Looper;

import com.dj.tools.volley.toolbox.HttpStack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;

/**
 * Runs each request on a worker thread through the HttpStack and delivers the parsed response or
 * the error on the main thread.
 */
public class RequestQueue {

	private final HttpStack mStack;
	/**
	 * Bound to the main looper, so delivery happens on the UI thread whichever worker did the
	 * fetch.
	 */
	private final Handler mDelivery = new Handler(Looper.getMainLooper());
	/**
	 * The cached pool has no size limit, so each request in flight gets its own thread, and idle
	 * threads are reused.
	 */
	private final ExecutorService mWorkers = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread thread = new Thread(r, "dj-volley");
			// Daemon threads do not keep the JVM alive for requests that are still pending.
			thread.setDaemon(true);
			return thread;
		}
	});

	public RequestQueue(HttpStack stack) {
		mStack = stack;
	}

	/**
	 * Returns at once; results arrive later through the request's own delivery methods.
	 */
	public <T> Request<T> add(final Request<T> request) {
		mWorkers.execute(new Runnable() {
			@Override
			public void run() {
				perform(request);
			}
		});
		return request;
	}

	private <T> void perform(final Request<T> request) {
		Response<T> response;
		try {
			NetworkResponse networkResponse = toNetworkResponse(mStack.performRequest(request,
					Collections.<String, String>emptyMap()));
			// Any status outside 200 to 299, such as 302 or 404, becomes a VolleyError whose
			// message reads "HTTP 404".
			if (networkResponse.statusCode < 200 || networkResponse.statusCode > 299) {
				throw new VolleyError(networkResponse);
			}
			// Parsing runs on the worker thread, so parseNetworkResponse must not touch views.
			response = request.parseNetworkResponse(networkResponse);
		} catch (VolleyError e) {
			response = Response.error(e);
		} catch (IOException e) {
			// Connection and read failures become a VolleyError that has the IOException as its
			// cause and no networkResponse.
			response = Response.error(new VolleyError(e));
		}
		// Copied into a final local so that the posted Runnable can capture it.
		final Response<T> delivered = response;
		mDelivery.post(new Runnable() {
			@Override
			public void run() {
				if (delivered.isSuccess()) {
					request.deliverResponse(delivered.result);
				} else {
					request.deliverError(delivered.error);
				}
			}
		});
	}

	private static NetworkResponse toNetworkResponse(HttpResponse httpResponse) throws IOException {
		// The case-insensitive order lets get("content-type") find Content-Type, and a repeated
		// header keeps only its last value.
		Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
		for (Header header : httpResponse.getAllHeaders()) {
			headers.put(header.getName(), header.getValue());
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		HttpEntity entity = httpResponse.getEntity();
		// With no entity, for example a 204 reply, the body is an empty array rather than null.
		if (entity != null && entity.getContent() != null) {
			InputStream in = entity.getContent();
			try {
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) != -1) {
					bytes.write(buffer, 0, count);
				}
			} finally {
				in.close();
			}
		}
		// The body is fully copied into a byte array before this point, so the NetworkResponse no
		// longer needs the connection's stream.
		return new NetworkResponse(httpResponse.getStatusLine().getStatusCode(), bytes.toByteArray(),
				headers);
	}
}
