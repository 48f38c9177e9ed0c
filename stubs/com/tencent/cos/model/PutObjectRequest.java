/*
 * Stand-in for the Tencent COS cloud-storage SDK (a working replacement that keeps each bucket in a
 * local folder; see COSClient).
 */
package com.tencent.cos.model;

public class PutObjectRequest extends COSRequest {

	private String srcPath;
	private String insertOnly = "1";

	public String getSrcPath() {
		return srcPath;
	}

	public void setSrcPath(String srcPath) {
		this.srcPath = srcPath;
	}

	/** "0" lets the upload replace an object; "1" fails when the object exists. */
	public String getInsertOnly() {
		return insertOnly;
	}

	public void setInsertOnly(String insertOnly) {
		this.insertOnly = insertOnly;
	}
}
