/*
 * Error type that Request.getHeaders and getBody may throw; it adds nothing to VolleyError.
 */
package com.dj.tools.volley;

public class AuthFailureError extends VolleyError {
}
