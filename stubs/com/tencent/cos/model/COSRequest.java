/*
 * Stand-in for the Tencent COS cloud-storage SDK (a working replacement that keeps each bucket in a
 * local folder; see COSClient).
 */
package com.tencent.cos.model;

import com.tencent.cos.task.listener.ITaskListener;

public class COSRequest {

	private String bucket;
	private String cosPath;
	private String sign;
	private ITaskListener listener;

	public String getBucket() {
		return bucket;
	}

	public void setBucket(String bucket) {
		this.bucket = bucket;
	}

	public String getCosPath() {
		return cosPath;
	}

	public void setCosPath(String cosPath) {
		this.cosPath = cosPath;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public ITaskListener getListener() {
		return listener;
	}

	public void setListener(ITaskListener listener) {
		this.listener = listener;
	}
}
