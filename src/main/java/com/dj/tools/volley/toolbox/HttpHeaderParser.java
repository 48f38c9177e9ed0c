/*
 * Reads the charset and the cache lifetime from a response's headers. parseCacheHeaders turns
 * Date, Expires and Cache-Control into an absolute expiry time on the device clock and stores it
 * with the body and ETag in a Cache.Entry. parseDateAsEpoch is the shared RFC 1123 date reader,
 * and it gives 0 for a date that is absent or malformed.
 */
package com.dj.tools.volley.toolbox;

import com.dj.tools.volley.Cache;
import com.dj.tools.volley.NetworkResponse;

import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Map;

public class HttpHeaderParser {

	/**
	 * The charset named in Content-Type, or ISO-8859-1 (the HTTP default) when none is named.
	 */
	public static String parseCharset(Map<String, String> headers) {
		// The lookup ignores case only when the map does, as the TreeMap that RequestQueue builds
		// does.
		String contentType = headers.get("Content-Type");
		if (contentType != null) {
			for (String param : contentType.split(";")) {
				// "text/html; charset=utf-8" yields "utf-8" exactly as written, and a quoted value
				// keeps its quotes.
				String[] pair = param.trim().split("=");
				if (pair.length == 2 && pair[0].equalsIgnoreCase("charset")) {
					return pair[1];
				}
			}
		}
		return "ISO-8859-1";
	}

	/**
	 * Builds the cache entry from Date, Cache-Control, Expires and ETag; null when the server says
	 * no-cache or no-store. Without Cache-Control, the entry lives for Expires minus Date.
	 */
	public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
		long now = System.currentTimeMillis();
		Map<String, String> headers = response.headers;
		long serverDate = parseDateAsEpoch(headers.get("Date"));
		long serverExpires = parseDateAsEpoch(headers.get("Expires"));
		long softExpire = 0;
		String cacheControl = headers.get("Cache-Control");
		if (cacheControl != null) {
			long maxAge = 0;
			for (String token : cacheControl.split(",")) {
				token = token.trim();
				// Either directive anywhere in the list wins, so "max-age=60, no-store" returns
				// null.
				if (token.equals("no-cache") || token.equals("no-store")) {
					return null;
				} else if (token.startsWith("max-age=")) {
					try {
						// A non-numeric value such as max-age=abc counts as 0, and a later max-age
						// overrides an earlier one.
						maxAge = Long.parseLong(token.substring(8));
					} catch (NumberFormatException e) {
						maxAge = 0;
					}
				}
			}
			// max-age=60 gives now + 60000 ms; without a max-age, softExpire equals now.
			softExpire = now + maxAge * 1000;
		} else if (serverDate > 0 && serverExpires >= serverDate) {
			softExpire = now + (serverExpires - serverDate);
		}

		Cache.Entry entry = new Cache.Entry();
		entry.data = response.data;
		entry.etag = headers.get("ETag");
		entry.softTtl = softExpire;
		// ttl and softTtl get the same absolute time.
		entry.ttl = softExpire;
		entry.serverDate = serverDate;
		entry.responseHeaders = headers;
		return entry;
	}

	/**
	 * Returns epoch milliseconds. A missing header or any other format gives 0, which the
	 * serverDate > 0 check treats as unknown.
	 */
	private static long parseDateAsEpoch(String date) {
		if (date == null) {
			return 0;
		}
		try {
			return ZonedDateTime.parse(date, DateTimeFormatter.RFC_1123_DATE_TIME).toInstant().toEpochMilli();
		} catch (DateTimeParseException e) {
			return 0;
		}
	}
}
