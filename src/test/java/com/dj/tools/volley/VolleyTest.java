/*
 * Tests HttpHeaderParser's charset and cache-lifetime rules, then sends a real POST through
 * RequestQueue and HurlStack to the AppRunner server.
 */
package com.dj.tools.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dj.tools.utils.DJ_JsonObjectRequest;
import com.dj.tools.volley.toolbox.HttpHeaderParser;
import com.dj.tools.volley.toolbox.HurlStack;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lua.AppRunner;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VolleyTest {

	/**
	 * Builds a 200 response with an empty body from alternating name and value arguments. An odd
	 * count throws on the missing value.
	 */
	private static Cache.Entry cache(String... headers) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < headers.length; i += 2) {
			map.put(headers[i], headers[i + 1]);
		}
		return HttpHeaderParser.parseCacheHeaders(new NetworkResponse(200, new byte[0], map));
	}

	@Test
	public void charsetComesFromContentTypeOrDefaultsToLatin1() {
		Map<String, String> headers = new HashMap<String, String>();
		assertEquals("ISO-8859-1", HttpHeaderParser.parseCharset(headers));
		headers.put("Content-Type", "application/json; charset=utf-8");
		assertEquals("utf-8", HttpHeaderParser.parseCharset(headers));
	}

	@Test
	public void cacheLifetimeComesFromMaxAgeOrExpires() {
		long now = System.currentTimeMillis();
		Cache.Entry maxAge = cache("Cache-Control", "public, max-age=60", "ETag", "\"v1\"");
		// The parser reads the clock itself, so ttl is bracketed between two clock reads.
		// max-age=60 gives now plus 60000 ms.
		assertTrue(maxAge.ttl >= now + 60000 && maxAge.ttl <= System.currentTimeMillis() + 60000);
		assertEquals("\"v1\"", maxAge.etag);
		// no-cache yields no cache entry at all.
		assertNull(cache("Cache-Control", "no-cache"));

		// Date and Expires are 30 seconds apart, giving a softTtl of now plus 30000 ms.
		Cache.Entry expires = cache("Date", "Sat, 12 Dec 2026 10:00:00 GMT", "Expires", "Sat, 12 Dec 2026 10:00:30 GMT");
		assertTrue(expires.softTtl >= now + 30000 && expires.softTtl <= System.currentTimeMillis() + 30000);
		// With no cache headers the entry is already expired.
		assertTrue(cache().isExpired());
	}

	@Test
	public void httpErrorStatusIsDeliveredAsAnError() throws Exception {
		int port = AppRunner.startServer().getPort();
		VolleyError[] error = new VolleyError[1];
		new RequestQueue(new HurlStack()).add(new DJ_JsonObjectRequest(Request.Method.POST,
				"http://127.0.0.1:" + port + "/djapi/unknown", "a=1", response -> fail(), e -> error[0] = e));
		AppRunner.waitFor(() -> error[0] != null);
		// The error reaches the error listener with the network response attached, so its status
		// can be read.
		assertEquals(404, error[0].networkResponse.statusCode);
	}
}
