/*
 * Stand-in for the Tencent COS cloud-storage SDK (a working replacement that keeps each bucket in a
 * local folder; see COSClient).
 */
package com.tencent.cos.model;

/** Downloads the object at cosPath to the local file savePath; a download needs no sign. */
public class GetObjectRequest extends COSRequest {

	private final String savePath;

	public GetObjectRequest(String cosPath, String savePath) {
		setCosPath(cosPath);
		this.savePath = savePath;
	}

	public String getSavePath() {
		return savePath;
	}
}
