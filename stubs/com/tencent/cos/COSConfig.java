/*
 * Stand-in for the Tencent COS cloud-storage SDK (a working replacement that keeps each bucket in a
 * local folder; see COSClient).
 */
package com.tencent.cos;

public class COSConfig {

	private String endPoint = "";

	public void setEndPoint(String endPoint) {
		this.endPoint = endPoint;
	}

	public String getEndPoint() {
		return endPoint;
	}
}
