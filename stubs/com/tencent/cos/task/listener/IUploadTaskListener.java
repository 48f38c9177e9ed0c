/*
 * Stand-in for the Tencent COS cloud-storage SDK (a working replacement that keeps each bucket in a
 * local folder; see COSClient).
 */
package com.tencent.cos.task.listener;

public interface IUploadTaskListener extends ITransferTaskListener {
}
