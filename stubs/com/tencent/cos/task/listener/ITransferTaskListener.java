/*
 * Stand-in for the Tencent COS cloud-storage SDK (a working replacement that keeps each bucket in a
 * local folder; see COSClient).
 */
package com.tencent.cos.task.listener;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;

/** A listener of a file transfer: it also hears the progress and a cancel. */
public interface ITransferTaskListener extends ITaskListener {

	public void onProgress(COSRequest request, long currentSize, long totalSize);

	public void onCancel(COSRequest request, COSResult result);
}
