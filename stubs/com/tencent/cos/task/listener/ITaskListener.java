/*
 * Stand-in for the Tencent COS cloud-storage SDK (a working replacement that keeps each bucket in a
 * local folder; see COSClient).
 */
package com.tencent.cos.task.listener;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;

public interface ITaskListener {

	public void onSuccess(COSRequest request, COSResult result);

	public void onFailed(COSRequest request, COSResult result);
}
