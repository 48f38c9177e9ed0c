/*
 * Lets the game take a photo or pick a gallery image, crops it square through the system crop
 * activity, shrinks it to 75×75 and saves it as a JPEG, then notifies Lua. openCamera or openPhoto
 * launches the first activity, and onActivityResult routes each result by request code. Camera and
 * gallery results go to startPhotoZoom, which starts the crop with its output set to imgUri. The
 * crop result is decoded, written by storageToTargetPath to targetSavePath+photoName, and reported
 * to the Lua function onImageSaved on the GL thread. All state is static, so init must supply the
 * activity first, and a second flow started mid-way would overwrite the paths and URI.
 */
package org.cocos2dx.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class ImageCrop {

    public static final int NONE = 0;  
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int PHOTOGRAPH = 1;// 拍照  
    public static final int PHOTOZOOM = 2; // 缩放  
    public static final int PHOTORESULT = 3;// 结果  
    public static final String IMAGE_UNSPECIFIED = "image/*";
	
    private static ImageCrop instance = null;
    private static Cocos2dxActivity     activity = null;
    private static String TAG = "ImageCrop"; 
    /**
     * Lua function handle that is called with the saved file path; 0 means no callback.
     */
    public static int onImageSaved=0;
    
    /**
     * Directory for the camera capture and the crop output, read once when the class loads.
     */
    private static String savePath = Environment.getExternalStorageDirectory().getPath();  
    /**
     * Serves both as the file name under savePath for the capture and crop output, and as the
     * final name under targetSavePath.
     */
    private static String photoName = "";  
    private static String targetSavePath = "";  
    /**
     * Points at the camera file after openCamera and at the crop output after startPhotoZoom; the
     * PHOTORESULT step decodes from it.
     */
    private static Uri imgUri = null;//图片的uri  
    
    /**
     * JPEG quality, from 0 to 100, used for the saved 75×75 file.
     */
    public static int compressQuality = 80;

    /**
     * Lazily creates the single instance without locking.
     */
    public static ImageCrop getInstance() {
		if (instance == null) {
			instance = new ImageCrop();
		}
		return instance;
	}

	public void init(Cocos2dxActivity activity) {
		ImageCrop.activity = activity;
	}
	
    /**
     * Creates savePath if it is missing, then asks the camera app to write a full-size photo to
     * savePath/temp.jpg. The PHOTOGRAPH result then crops from that URI, and targetSavePath keeps
     * whatever an earlier openPhoto call set.
     */
    public static void openCamera() {  
        File outDir = new File(savePath);//指定目录存放图片  
        if (!outDir.exists()) {  
            outDir.mkdirs();  
        }  
        photoName = "temp.jpg";  
        // 输出照片Uri  
        imgUri = Uri.fromFile(new File(savePath  
                + "/" + photoName));  
  
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);//启动摄像机的意图  
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);  
        activity.startActivityForResult(intent, PHOTOGRAPH);  
 
    }  
  
    /**
     * The final path is built by plain string concatenation, so targetPath needs a trailing
     * separator, as in "/sdcard/x/" + "a.jpg".
     */
    public static void openPhoto(String targetPath ,String fileName) {  
    	Log.v("coco2dx", "the output url1:");
    	ImageCrop.targetSavePath = targetPath;
    	ImageCrop.photoName = fileName;
        Intent intent = new Intent(Intent.ACTION_PICK,null);//启动相册的意图  
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_UNSPECIFIED); 
        activity.startActivityForResult(intent, PHOTOZOOM);//启动相册 
    }  
  
	/**
	 * Cancelled results are ignored, and a request code matches at most one branch. A PHOTOGRAPH
	 * result crops imgUri from the camera, and a PHOTOZOOM result crops the picked content URI. A
	 * PHOTORESULT decodes the crop output, saves it, clears imgUri, and posts the Lua call to the
	 * GL thread.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {  
		Log.v("coco2dx", "the output url2:");
	    if (resultCode != Activity.RESULT_CANCELED) {// 结果码不等于取消时候  
	    	if (requestCode == PHOTOGRAPH) {		    	
			            if(imgUri == null) {
				        	Log.e(TAG, "PHOTOGRAPH imgUri is null");
				        	return;
			            }
			            startPhotoZoom(imgUri);// 开始对图片进行裁剪处理			      
	    	}	    	
	    	if (requestCode == PHOTOZOOM){  
	    		if(data == null) {
	    			Log.e(TAG, "data is null");
	    			return;
	    		}
		        if(data.getData() == null) {
		        	Log.e(TAG, "data.getData() is null");
		        	return;
		        }		        
		        startPhotoZoom(data.getData());// 开始对图片进行裁剪处理			
	    	}
	    	if (requestCode == PHOTORESULT) { 
	    		Log.v("coco2dx", "the output url5:");
				// At this point imgUri is the crop output file set by startPhotoZoom.
				Bitmap bitmap = decodeUriAsBitmap(imgUri);
				if(bitmap == null)
				{
					Log.e(TAG, "bitmap is null");
					return;
				}
			    try {
			    	storageToTargetPath(bitmap, targetSavePath,photoName);
				} catch (IOException e) {
					e.printStackTrace();
					// On a save failure imgUri stays set and no Lua callback is made.
					return;
				}  
				// Cleared so a stale camera URI is never reused by a later PHOTOGRAPH result.
				imgUri = null;
				Log.e("ImageCrop", "图片已经保存，通知c++层，");
				Log.v("coco2dx", "the output url6:");
				if(onImageSaved != 0){
					Log.v("coco2dx", "the output url7:");
					activity.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							Log.v("coco2dx", "the output url8:");
							Cocos2dxLuaJavaBridge.callLuaFunctionWithString(onImageSaved, targetSavePath+photoName);
						}
					});
				}
			}  
	    	
	    } 
	}  
  
    /**
     * Returns null when the URI can't be opened or the data doesn't decode; try-with-resources
     * closes the stream.
     */
    private Bitmap decodeUriAsBitmap(Uri uri){  
        Bitmap bitmap = null;  
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {  
            bitmap = BitmapFactory.decodeStream(in);  
        } catch (IOException e) {  
            e.printStackTrace();  
            return null;  
        }  
        return bitmap;  
    }  
    
    private Bitmap compressImage(Bitmap bitmap, int expectKb) {
    	int options = 100;
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	while(baos.toByteArray().length/1024>expectKb && options>0){
    		baos.reset();
    		bitmap.compress(Bitmap.CompressFormat.JPEG,options,baos);  
    		options-=25;
    		Log.v("coco2dx", "the output options:"+options);
    		Log.v("coco2dx", "the output length:"+baos.toByteArray().length/1024);
    	}
    	ByteArrayInputStream inStream=new ByteArrayInputStream(baos.toByteArray());
    	return BitmapFactory.decodeStream(inStream, null, null);
 	}
    
    /**
     * Re-encodes the bitmap as JPEG at quality 35 and decodes it again. The pixel dimensions stay
     * the same, and only the lossy artifacts are carried over.
     */
    private Bitmap maxCompressImage(Bitmap bitmap) {
       	Log.v("coco2dx", "the output url101:");
		int options = 35;
    	ByteArrayOutputStream baos = new ByteArrayOutputStream();
    	Log.v("coco2dx", "the output url102:");
    	baos.reset();
    	Log.v("coco2dx", "the output url103:");
		bitmap.compress(Bitmap.CompressFormat.JPEG,options,baos);
    	Log.v("coco2dx", "the output url104:");
		ByteArrayInputStream inStream=new ByteArrayInputStream(baos.toByteArray());
    	Log.v("coco2dx", "the output url105:");
		Bitmap compressImage = BitmapFactory.decodeStream(inStream, null, null);
    	Log.v("coco2dx", "the output url106:");
		return compressImage;
 	}
    
    /**  
     * 调用系统裁剪图片 
     * 
     * @param uri  
     */
	public void startPhotoZoom(Uri uri) {
		
		// Stays null if the image cannot be read, and then nothing is cropped.
		Bitmap backBitmap = null;
		// Loads the full image from the content resolver so its memory size can be checked before
		// cropping.
		try {
			backBitmap = MediaStore.Images.Media.getBitmap(
					activity.getContentResolver(), uri);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		Log.v("coco2dx", "the output url3:");
		if (backBitmap == null) {
			Log.e(TAG, "backBitmap is null");
			return;
		}
		
		// In-memory size is row bytes times height; a 1000×1000 ARGB_8888 image gives 4000×1000 =
		// 4,000,000 bytes, far above 204,800.
		int bitmapSize = backBitmap.getRowBytes() * backBitmap.getHeight();
		
		// 若大于200KB，则先压缩图片
		if (bitmapSize > 200 * 1024) {			
			backBitmap = maxCompressImage(backBitmap);
	
			// For large images the quality-35 copy is inserted into the system media store, and
			// its new content URI replaces uri, so the crop reads that copy.
			uri = Uri.parse(MediaStore.Images.Media.insertImage(
							activity.getContentResolver(), backBitmap, null, null));
		}
		Log.v("coco2dx", "the output url4:");
		// Any existing file at savePath/photoName is removed before the crop is told to write
		// there through imgUri.
		File file = new File(savePath,photoName); 
		if(file.exists()){  
			file.delete(); 
		}
		
		imgUri = Uri.fromFile(new File(savePath + "/" + photoName));
        Log.v("coco2dx", "the output url2:"+imgUri);  
        
        // The extras ask for a 1:1 selection scaled to 75×75, written to imgUri instead of being
        // returned in the Intent.
        Intent intent = new Intent("com.android.camera.action.CROP");
        
        intent.setDataAndType(uri, IMAGE_UNSPECIFIED);
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 75);
		intent.putExtra("outputY", 75);
		intent.putExtra("scale", true);
		intent.putExtra("return-data", false);
 
		intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);
        activity.startActivityForResult(intent, PHOTORESULT);
    }  
	
	/** 
     * 保存裁剪之后的图片数据 
     * @param bitmap 
     */  
    private void storageToTargetPath(Bitmap bitmap, String targetPathName, String imgName) throws IOException {
    	Log.v("coco2dx", "the output url1:"+targetPathName + imgName);
    	
    	// Draws the bitmap scaled into a new 75×75 ARGB bitmap, so the output is 75×75 whatever
    	// size the crop returned. The result is then written as JPEG at compressQuality. Write
    	// errors are rethrown, and the stream is closed in finally.
    	Bitmap bitmapCompress = Bitmap.createBitmap(75, 75, Bitmap.Config.ARGB_8888);  
    	Canvas canvas = new Canvas(bitmapCompress);
    	Rect rect = new Rect(0,0,75,75);
    	canvas.drawBitmap(bitmap, null,rect, null);
    	
        File file = new File(targetPathName,imgName);
        if(file.exists()) {  
            file.delete();     		
        }
	
    	FileOutputStream outStream = null;  
    	try {  
    			outStream = new FileOutputStream( targetPathName+ imgName);  
    			bitmapCompress.compress(Bitmap.CompressFormat.JPEG, compressQuality, outStream);  							
        		outStream.flush();
    	} catch (IOException e) {      			
        		e.printStackTrace();  
        		throw e;
    	} finally {
    			if (outStream != null) {
    				outStream.close();
    			}
    	}
        Log.v("coco2dx", "the output compressQuality:"+compressQuality);
    } 
	
}
