/*
 * Shows each file in the splash asset folder for SHOW_TIME ms in turn, then gives control to the
 * subclass through onSplashStop. onCreate lists the files and starts the chain. showNext shows one
 * picture and posts itself again on the Handler until the list runs out.
 */
package com.dj.tools.manager;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * 闪屏: 依次显示 assets/dj_photo 下的图片, 每张 SHOW_TIME 毫秒, 显示完调用 onSplashStop
 */
public abstract class DJ_SplashActivity extends Activity {

	/**
	 * Milliseconds per picture. With three pictures, onSplashStop runs about 6000 ms after
	 * onCreate.
	 */
	public static final long SHOW_TIME = 2000;

	private ImageView mImageView;
	/**
	 * Stays empty when the listing fails, so the first showNext calls onSplashStop at once.
	 */
	private String[] mPhotos = new String[0];
	private int mIndex = 0;
	/**
	 * Created while the activity is being built, so the posted steps run on the UI thread.
	 */
	private Handler mHandler = new Handler();

	public abstract boolean getIsLandscape();

	public abstract void onSplashStop();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(getIsLandscape() ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
				: ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		mImageView = new ImageView(this);
		mImageView.setScaleType(ImageView.ScaleType.FIT_XY);
		setContentView(mImageView);
		try {
			mPhotos = getAssets().list(DJ_Constants.SPLASH_PIC_ASSETS);
		} catch (IOException e) {
			DJ_Log.e("闪屏图片读取失败:" + e.toString());
		}
		showNext();
	}

	private void showNext() {
		// The index passes the end only after the last picture has had its full delay, so the stop
		// comes one SHOW_TIME after the final image.
		if (mIndex >= mPhotos.length) {
			onSplashStop();
			return;
		}
		try {
			// mIndex++ advances even when opening or decoding fails, so a bad file is skipped
			// after its delay rather than retried.
			InputStream in = getAssets().open(DJ_Constants.SPLASH_PIC_ASSETS + "/" + mPhotos[mIndex++]);
			mImageView.setImageBitmap(BitmapFactory.decodeStream(in));
			in.close();
		} catch (IOException e) {
			DJ_Log.e("闪屏图片读取失败:" + e.toString());
		}
		// The next step is scheduled whether or not this picture loaded.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				showNext();
			}
		}, SHOW_TIME);
	}
}
