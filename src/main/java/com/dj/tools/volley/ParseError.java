/*
 * VolleyError that wraps the cause of a failed response parse.
 */
package com.dj.tools.volley;

public class ParseError extends VolleyError {

	public ParseError(Throwable cause) {
		super(cause);
	}
}
