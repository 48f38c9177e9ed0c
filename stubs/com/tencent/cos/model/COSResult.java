/*
 * Stand-in for the Tencent COS cloud-storage SDK (a working replacement that keeps each bucket in a
 * local folder; see COSClient).
 */
package com.tencent.cos.model;

public class COSResult {

	public int code;
	public String msg;
}
