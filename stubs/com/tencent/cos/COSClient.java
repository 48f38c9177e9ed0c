/*
 * Stand-in for the Tencent COS cloud-storage SDK, a working replacement: each bucket is a folder
 * under the app's files/cos/<appid>/<region>/, and an object is the file at its cos path there.
 * Every request runs on a worker thread and answers its listener there, as the SDK does. A request
 * that must be signed fails without a sign, and so does one whose file is not there.
 */
package com.tencent.cos;

import android.content.Context;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.CreateDirRequest;
import com.tencent.cos.model.CreateDirResult;
import com.tencent.cos.model.DeleteObjectRequest;
import com.tencent.cos.model.GetObjectRequest;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.ITransferTaskListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class COSClient {

	public static final int ERROR_SIGN = 1;
	public static final int ERROR_NOT_FOUND = 2;
	public static final int ERROR_EXISTS = 3;
	public static final int ERROR_IO = 4;

	private final File mRoot;
	private final String mAppid;
	private final ExecutorService mWorker = Executors.newSingleThreadExecutor();

	public COSClient(Context context, String appid, COSConfig config, String persistenceId) {
		mAppid = appid;
		mRoot = new File(context.getFilesDir(), "cos/" + appid + "/" + config.getEndPoint());
	}

	/**
	 * putObject, createDir and getObject never call onCancel, and this stub has no way to cancel a
	 * running request.
	 */
	public void putObject(final PutObjectRequest request) {
		run(request, true, new Task() {
			@Override
			public COSResult work(File object) throws IOException {
				File src = new File(request.getSrcPath());
				if (!src.isFile()) {
					return result(new COSResult(), ERROR_NOT_FOUND, "local file not found: " + src);
				}
				if (object.exists() && !"0".equals(request.getInsertOnly())) {
					return result(new COSResult(), ERROR_EXISTS, "object exists: " + request.getCosPath());
				}
				object.getParentFile().mkdirs();
				copy(request, src, object);
				PutObjectResult put = new PutObjectResult();
				put.resource_path = "/" + mAppid + "/" + request.getBucket() + request.getCosPath();
				// access_url and url are file: URIs of the local copy here, whereas the COS SDK
				// gives HTTP URLs of the stored object.
				put.access_url = object.toURI().toString();
				put.url = put.access_url;
				return result(put, 0, "SUCCESS");
			}
		});
	}

	public void createDir(final CreateDirRequest request) {
		run(request, true, new Task() {
			@Override
			public COSResult work(File object) {
				if (!object.isDirectory() && !object.mkdirs()) {
					return result(new COSResult(), ERROR_IO, "cannot create " + request.getCosPath());
				}
				CreateDirResult dir = new CreateDirResult();
				dir.ctime = object.lastModified() / 1000;
				return result(dir, 0, "SUCCESS");
			}
		});
	}

	public void getObject(final GetObjectRequest request) {
		run(request, false, new Task() {
			@Override
			public COSResult work(File object) throws IOException {
				if (!object.isFile()) {
					return result(new COSResult(), ERROR_NOT_FOUND, "object not found: " + request.getCosPath());
				}
				File save = new File(request.getSavePath());
				if (save.getParentFile() != null) {
					save.getParentFile().mkdirs();
				}
				copy(request, object, save);
				return result(new COSResult(), 0, "SUCCESS");
			}
		});
	}

	public void deleteObject(final DeleteObjectRequest request) {
		run(request, true, new Task() {
			@Override
			public COSResult work(File object) {
				if (!object.exists()) {
					return result(new COSResult(), ERROR_NOT_FOUND, "object not found: " + request.getCosPath());
				}
				if (!object.delete()) {
					return result(new COSResult(), ERROR_IO, "cannot delete " + request.getCosPath());
				}
				return result(new COSResult(), 0, "SUCCESS");
			}
		});
	}

	private interface Task {
		COSResult work(File object) throws IOException;
	}

	private void run(final COSRequest request, final boolean signed, final Task task) {
		mWorker.execute(new Runnable() {
			@Override
			public void run() {
				COSResult answer;
				// Only a null or empty sign fails here. The COS service checks that a signature
				// matches the request and the account's secret key, and refuses one that does not.
				if (signed && (request.getSign() == null || request.getSign().length() == 0)) {
					answer = result(new COSResult(), ERROR_SIGN, "sign is empty");
				} else {
					try {
						answer = task.work(new File(new File(mRoot, request.getBucket()), request.getCosPath()));
					} catch (IOException e) {
						answer = result(new COSResult(), ERROR_IO, e.toString());
					}
				}
				if (answer.code == 0) {
					request.getListener().onSuccess(request, answer);
				} else {
					request.getListener().onFailed(request, answer);
				}
			}
		});
	}

	private static COSResult result(COSResult result, int code, String msg) {
		result.code = code;
		result.msg = msg;
		return result;
	}

	private static void copy(COSRequest request, File from, File to) throws IOException {
		long total = from.length();
		long done = 0;
		InputStream in = new FileInputStream(from);
		OutputStream out = new FileOutputStream(to);
		try {
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				done += count;
				((ITransferTaskListener) request.getListener()).onProgress(request, done, total);
			}
		} finally {
			in.close();
			out.close();
		}
	}
}
