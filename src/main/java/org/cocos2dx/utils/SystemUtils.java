/*
 * Gives the game's Lua side static access to Android device features: network state, clipboard,
 * URLs, app version, vibration, device and storage info, screen brightness, local files, manifest
 * meta-data, photo handling through ImageCrop and cloud object storage. init stores the activity
 * and registers a connectivity receiver, and fini unregisters that same receiver; many helpers
 * depend on the stored activity and quietly do nothing or fall back to a default without it.
 * Results meant for Lua travel as integer function handles and are delivered on the GL thread
 * through Cocos2dxLuaJavaBridge. The four cloud operations build requests for the shared
 * BizService client, and their listeners write one shared result string and then call
 * tenXunYunCallBack.
 */
package org.cocos2dx.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.os.Vibrator;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.tencent.cos.model.COSRequest;
import com.tencent.cos.model.COSResult;
import com.tencent.cos.model.CreateDirRequest;
import com.tencent.cos.model.CreateDirResult;
import com.tencent.cos.model.DeleteObjectRequest;
import com.tencent.cos.model.GetObjectRequest;
import com.tencent.cos.model.PutObjectRequest;
import com.tencent.cos.model.PutObjectResult;
import com.tencent.cos.task.listener.ICmdTaskListener;
import com.tencent.cos.task.listener.IDownloadTaskListener;
import com.tencent.cos.task.listener.IUploadTaskListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class SystemUtils {
  /**
   * Set by init and cleared by fini; methods that need it check it for null first, except the
   * version getters, which rely on their catch blocks instead.
   */
  private static Cocos2dxActivity mActivity = null;
  private static NetReceiver mNetReceiver = null;
  
  public static void init(Cocos2dxActivity activity)
  {
    // Must run before any method that needs the activity. The receiver instance is kept in a field
    // so that fini can unregister exactly the object registered here.
    mActivity = activity;
    mNetReceiver = new NetReceiver();
    mActivity.registerReceiver(mNetReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
  }
  
  public static void fini(){
    // The guard makes fini without init, or a second fini, a no-op instead of unregistering a null
    // receiver.
    if(mActivity != null)
    {
      mActivity.unregisterReceiver(mNetReceiver);
      mNetReceiver = null;
      mActivity = null;
    }
  }
  
  /**
   * Lua function handle; 0 means no listener, in which case netCallback only stores the state.
   * Each call replaces the previous handle.
   */
  private static int mNetFunction = 0;
  public static void addNetFunction(int function){
    mNetFunction = function;
  }
  
  /**
   * Reads "unknown" until setNetState or netCallback writes a value.
   */
  private static String mNetState = "unknown";
  public static String getNetState(){
    return mNetState;
  }
  public static void setNetState(String state){
    mNetState = state;
  }
  public static void netCallback(String state){
    mNetState = state;
    // The state is stored even when no Lua handle is set or the activity is gone, so getNetState
    // still reports the latest value.
    if(mNetFunction > 0 && mActivity != null){
      // Lua is only called on the GL thread. The runnable reads getNetState when it runs, so if
      // the state changes again before then, Lua receives the newer value.
      mActivity.runOnGLThread(new Runnable() {
        public void run() {
          Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mNetFunction, SystemUtils.getNetState());
        }
      });
    }
  }

  
  // 腾讯云
  
  private static int mTenXunYunFunction = 0;
  /**
   * All four cloud operations share this one result slot and the mTenXunYunFunction handle; each
   * listener sets it just before it calls tenXunYunCallBack.
   */
  private static String mTenXunYunResultStr = "";
  /**
   * The result is taken when the listener calls, so each callback reports its own string.
   */
  public static void tenXunYunCallBack(){
    final String result = mTenXunYunResultStr;
    // A handle of 0 or less means no listener; stopSomeCallBack zeroes it, so results that arrive
    // after that are dropped.
    if(mTenXunYunFunction > 0 && mActivity != null){
      mActivity.runOnGLThread(new Runnable() {
        public void run() {
          Cocos2dxLuaJavaBridge.callLuaFunctionWithString(mTenXunYunFunction, result);
        }
      });
    }
  }
  /**
   * upload(), download() and deleteFile() install the Lua handle. crateDir() takes none, so it
   * reports to whatever handle the last of them left behind.
   */
  public static void upload(final int function,final String cosPath,final String localPath,final String sign){

    Log.v("上传XIAO","cosPath ="+cosPath);
    Log.v("上传XIAO","localPath ="+localPath);
    Log.v("上传XIAO","url ="+sign);
    // The handle is stored before the request starts, so the listener finds it when it calls back.
    mTenXunYunFunction = function;
    BizService bizService= BizService.instance();
    PutObjectRequest uploadRequest = new PutObjectRequest();
    uploadRequest.setBucket(bizService.bucket);
    uploadRequest.setCosPath(cosPath);
    uploadRequest.setSrcPath(localPath);
    uploadRequest.setInsertOnly("0");
    // The caller's value is turned into the request signature by getSign, whereas crateDir and
    // deleteFile use getSignOnce.
    String cosSign = bizService.getSign(sign);
    Log.v("XIAO","sign ="+cosSign);
    uploadRequest.setSign(cosSign);
    uploadRequest.setListener(new IUploadTaskListener() {
      @Override
      public void onCancel(COSRequest cosRequest, COSResult cosResult) {
          Log.v("上传XIAO","上传出错： ret ="+cosResult.code+"; msg ="+cosResult.msg);
        // Cancel and failure both pass the client's message to Lua, and only success sends the
        // fixed word SUCCESS, so Lua tells the outcomes apart by that string.
        mTenXunYunResultStr = cosResult.msg;
        tenXunYunCallBack();
      }
      @Override
      public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
         PutObjectResult res = (PutObjectResult)cosResult;
        // Used only for logging; each missing URL field prints as null.
        String uploadSuccess = " 上传结果： ret=" + res.code + "; msg ="
            + res.msg + "\n" + " access_url= "
            + (res.access_url == null ? "null" : res.access_url + "\n")
            + " resource_path= " + (res.resource_path == null ? "null"
            : res.resource_path + "\n")
            + " url= " + (res.url == null ? "null" : res.url);
            Log.v("上传XIAO",uploadSuccess);
            mTenXunYunResultStr = "SUCCESS";
            tenXunYunCallBack();
      }
      @Override
      public void onFailed(COSRequest cosRequest, COSResult cosResult) {
        Log.v("上传XIAO","上传出错2： ret ="+cosResult.code+"; msg ="+cosResult.msg);
        mTenXunYunResultStr = cosResult.msg;
        tenXunYunCallBack();
      }
      @Override
      public void onProgress(COSRequest cosRequest, long currentSize, long totalSize) {
          
          // The percentage is computed in double before the cast, so 512 of 2048 bytes logs 25
          // rather than truncating the ratio to 0 first.
          Log.v("上传XIAO","progress ="+(long) (100.0 * currentSize / totalSize)+"%");
      }
    });
    bizService.cosClient.putObject(uploadRequest);
  }
  
  //创建文件夹
  public static void crateDir(String cosPath,String url){
    Log.w("XIAO","创建目录:"+cosPath);
    Log.w("XIAO","创建目录:"+url);
    
    BizService bizService= BizService.instance();
    CreateDirRequest createDirRequest = new CreateDirRequest();
    createDirRequest.setBucket(bizService.bucket);
    createDirRequest.setCosPath(cosPath);
    createDirRequest.setBizAttr("文件夹属性");
    // Signed with getSignOnce, like deleteFile.
    createDirRequest.setSign(bizService.getSignOnce(url));
    createDirRequest.setListener(new ICmdTaskListener() {

      @Override
      public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
          // The cast relies on the client handing a CreateDirResult to this listener.
          CreateDirResult res = (CreateDirResult)cosResult;
          String createDirSuccess = "目录创建： ret="+res.code+"; msg=" + res.msg + "ctime = "+res.ctime;
          Log.w("XIAO",createDirSuccess);
          mTenXunYunResultStr = "SUCCESS";
          tenXunYunCallBack();
      }

      @Override
      public void onFailed(COSRequest cosRequest, COSResult cosResult) {
        String createDirFail = "目录创建失败：ret="+cosResult.code+"; msg ="+cosResult.msg;
        Log.w("XIAO",createDirFail);
        mTenXunYunResultStr = cosResult.msg;
        tenXunYunCallBack();
      }
    });
    bizService.cosClient.createDir(createDirRequest);
  }
  
  

  //下载文件
  public static void download(final int function,String cosPath,String savePath){
    Log.w("XIAO","cosPath:"+cosPath);

    Log.w("XIAO","savePath:"+savePath);
    // Installs the handle before the request is issued, as upload and deleteFile also do.
    mTenXunYunFunction = function;
    BizService bizService= BizService.instance();
    // Only the remote path, the local save path and the bucket are set; no signature is attached
    // here, unlike in the other three operations.
    GetObjectRequest getRequest = new GetObjectRequest(
      cosPath, savePath);
    // 设置下载空间
    getRequest.setBucket(bizService.bucket);
    // 设置下载监听
    getRequest.setListener(new IDownloadTaskListener() {

      @Override
      public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
          Log.w("XIAO","code ="+cosResult.code+"; msg ="+cosResult.msg);
          mTenXunYunResultStr = "SUCCESS";
          tenXunYunCallBack();
      }
      @Override
      public void onCancel(COSRequest cosRequest, COSResult cosResult) {
          Log.w("XIAO","cancel ="+cosResult.msg);
          mTenXunYunResultStr = cosResult.msg;
          tenXunYunCallBack();
      }

      @Override
      public void onFailed(COSRequest cosRequest, COSResult cosResult) {
          Log.w("XIAO","code ="+cosResult.code+"; msg ="+cosResult.msg);
          mTenXunYunResultStr = cosResult.msg;
          tenXunYunCallBack();
      }

      @Override
      public void onProgress(COSRequest cosRequest, long currentSize,
          long totalSize) {
          // Same double-based percentage as in upload; 300 of 1200 bytes logs 25.
          Log.w("XIAO","progress ="+(long) (100.0 * currentSize / totalSize)+"%");
      }

    });
    bizService.cosClient.getObject(getRequest);
  }
  
  public static void deleteFile(final int function,String cosPath,String url){
    Log.w("删除XIAO","cosPath:"+cosPath);
    Log.w("删除XIAO","url:"+url);
    // Installs the handle before the request is issued, so the listener can find it.
    mTenXunYunFunction = function;
    BizService bizService= BizService.instance();
    DeleteObjectRequest deleteRequest = new DeleteObjectRequest();
    deleteRequest.setBucket(bizService.bucket);
    deleteRequest.setCosPath(cosPath);
    deleteRequest.setSign(bizService.getSignOnce(url));
    deleteRequest.setListener(new ICmdTaskListener() {
      @Override
      public void onSuccess(COSRequest cosRequest, COSResult cosResult) {
          Log.w("删除XIAO","code ="+cosResult.code+"; msg ="+cosResult.msg);
          mTenXunYunResultStr = "SUCCESS";
          tenXunYunCallBack();
      }
      @Override
      public void onFailed(COSRequest cosRequest, COSResult cosResult) {
          // The failure message is what Lua receives; success sends SUCCESS instead.
          Log.w("删除XIAO","cancel ="+cosResult.msg);
          mTenXunYunResultStr = cosResult.msg;
          tenXunYunCallBack();
      }
    });
    bizService.cosClient.deleteObject(deleteRequest);
  }
  // 腾讯云
  

  private static String mClipboardStr = "";
  public static void copyToClipboard(final String str) {
    if(mActivity != null) {
      // str must not be null, because it is trimmed here. The trimmed copy sits in a static field
      // that the runnable reads only when it runs, so two quick calls both put the later string on
      // the clipboard.
      mClipboardStr = str.trim();
      Log.v("SystemUtils","copyToClipboard copy string: " + mClipboardStr);
      // Clipboard access is posted to the UI thread.
      mActivity.runOnUiThread(new Runnable() {
        @SuppressLint("NewApi")
        public void run() {
          // Honeycomb and newer use the ClipData API; older versions fall back to the text
          // ClipboardManager and its setText call.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) mActivity
                .getSystemService(Context.CLIPBOARD_SERVICE);
            android.content.ClipData clip = android.content.ClipData
                .newPlainText("simple text", mClipboardStr);
            clipboard.setPrimaryClip(clip);
          } else {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) mActivity
                .getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(mClipboardStr);
          }
        }
      });
    }
  }
  
  public static void openUrl(final String url) {
    if (mActivity != null) {
      // Nothing happens without an activity; otherwise the parsed URL goes to whichever app
      // handles VIEW for it.
      Uri uri = Uri.parse(url);
      Intent it = new Intent(Intent.ACTION_VIEW, uri);
      mActivity.startActivity(it);
    }
  }
  
  public static String getVersionName() {
    // Returned when the lookup throws, including the NullPointerException that occurs when init
    // has not run.
    String versionName = "unknown";
    try {
      PackageInfo pi = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
      versionName = pi.versionName;
    } catch (Exception e) {
      Log.e("getVersionName","Exception", e);
    }
    return versionName;
  }
  
  public static int getVersionCode() {
    // Stays 0 on any exception, including a missing activity.
    int versionCode = 0;
    try {
      PackageInfo pi = mActivity.getPackageManager().getPackageInfo(mActivity.getPackageName(), 0);
      versionCode = pi.versionCode;
    } catch (Exception e) {
      Log.e("getVersionCode","Exception", e);
    }
    return versionCode;
  }
  
  public static void vibrateOnPattern(long[] pattern, boolean repeat) {
    if (mActivity == null) {
      Log.v("SystemUtils","mActivity is null, please init it.");
    } else {
      Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE);
      // Repeat index 1 restarts the pattern at its second entry, while -1 plays it once. For {0,
      // 200, 100} with repeat set, the 200 ms on, 100 ms off cycle keeps looping until the
      // vibration is cancelled.
      vibrator.vibrate(pattern, repeat ? 1 : -1);
    }
  }
  
  public static void vibrateOnTime(int seconds) {
    if (mActivity == null) {
      Log.v("SystemUtils","mActivity is null, please init it.");
    } else {
      Vibrator vibrator = (Vibrator) mActivity.getSystemService(Context.VIBRATOR_SERVICE); 
      // Seconds are converted to milliseconds: 3 becomes 3000 ms.
      vibrator.vibrate(seconds * 1000); 
    }
  }
  
  public static String getDeviceId() {
    // Uses the static context rather than mActivity, so it does not depend on init.
    TelephonyManager tm = (TelephonyManager) Cocos2dxActivity.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    String imei = tm.getDeviceId();
    // When telephony returns no id, the secure ANDROID_ID setting is returned instead.
    if (imei == null) {
    imei = Settings.Secure.getString(Cocos2dxActivity.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }    
    return imei;      
  }
  
  public static String getDeviceModel() {  
    return android.os.Build.MODEL;  
  }
  
  public static String getOSVersion() {
    return android.os.Build.VERSION.RELEASE;
  }
  
  public static String getOSRomType() {
    return OSUtils.getRomType();
  }
  
  public static String getSDCardPath() { 
    // Returns an empty string when external storage is not mounted.
    boolean isSDCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);   //判断sd卡是否存在  
    if (isSDCardExist) {      
      File sdDir = Environment.getExternalStorageDirectory();//获取根目录  
      return sdDir.getAbsolutePath();   
    }else {
    return "";  
    }
  }

  public static String getDeviceRam(){
    // Stays null if reading fails, which makes the result 0GB.
    String num = null;  
    //系统内存信息文件  
    String file = "/proc/meminfo";  
    String memInfo;  
    String[] strs;  
    FileReader fr;
    try {  
      fr = new FileReader(file);  
      BufferedReader localBufferedReader = new BufferedReader(fr, 8192);  
      //读取meminfo第一行，系统内存信息  
      memInfo = localBufferedReader.readLine();  
      // The first line of /proc/meminfo has the form label, value, unit, so token 1 is the total
      // memory in kB.
      strs = memInfo.split("\\s+");  
      //获得系统总内存信息  
      num = strs[1];
      //关闭输入流  
      localBufferedReader.close();  
    } catch (Exception e) {  
      e.printStackTrace();  
    }  
    int i = 0;  
    if (num != null){  
      // kB divided by 1024*1024 gives GB, rounded up: 3956780 kB is about 3.77, which is reported
      // as 4GB.
      i = (int) Math.ceil(Float.parseFloat(num) / (1024 * 1024));  
    }  
    return  i + "GB";  
  }
  
  public static String getSimOperatorName() {
    TelephonyManager tm = (TelephonyManager)Cocos2dxActivity.getContext().getSystemService(Context.TELEPHONY_SERVICE);
    return tm.getSimOperatorName();
  }
  
  public static boolean isNetConnected() {
    ConnectivityManager connectivityManager = (ConnectivityManager)Cocos2dxActivity.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);

    NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
    // A network that is still connecting counts as connected; with no active network the result is
    // false.
    return (activeNetInfo != null) && activeNetInfo.isConnectedOrConnecting(); 
  }
  
  public static int getScreenBrightness() { 
          // 255 is returned when there is no activity or the setting can't be read.
          int brightness = 255;
          if(mActivity == null) {
                  Log.v("SystemUtils","mActivity is null, please init it.");
          } else {
                  try {
                          // 获取屏幕亮度值（0-255）  
                          brightness = Settings.System.getInt(mActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);   
                  } catch (Exception e){
                          e.printStackTrace();
                  }
          }
          return brightness;      
  }
  public static void setScreenBrightness(int brightness) {
          if(mActivity == null) {
                  Log.v("SystemUtils","mActivity is null, please init it.");
          } else {
                  // Writing system settings can throw; the exception is printed and the brightness
                  // is left unchanged.
                  try {                   
                          // 设置屏幕亮度值  
                          Settings.System.putInt(mActivity.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS, brightness);  
                  } catch (Exception e){
                          e.printStackTrace();
                  }
          }
  }
  
  public static int getScreenBrightnessMode() {
          // Manual mode is returned when there is no activity or the read fails.
          int mode = Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL;
          if(mActivity == null) {
                  Log.v("SystemUtils","mActivity is null, please init it.");              
          } else {
                  try {   
                          // 获取屏幕亮度模式值  
                          mode = Settings.System.getInt(mActivity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);                           
                  } catch (Exception e){
                          e.printStackTrace();
                  }
          }
    return mode;
  }
  
  public static void setScreenBrightnessMode(int mode) { 
          if(mActivity == null) {
                  Log.v("SystemUtils","mActivity is null, please init it.");              
          } else {
                  // Failures are printed and otherwise ignored, so callers get no signal that the
                  // mode was not changed.
                  try {
                          // 设置屏幕亮度模式值  
                          Settings.System.putInt(mActivity.getContentResolver(),Settings.System.SCREEN_BRIGHTNESS_MODE, mode);                     
                  } catch (Exception e){
                          e.printStackTrace();
                  }
          }
  }
  
  /**
   * 构建文件目录
   */
  public static boolean createDirectory(String path){
    // Returns true when path is already a directory or when mkdirs creates it along with any
    // missing parents. Returns false when creation fails, for example when a regular file already
    // has that name.
    File file = new File(path);
    if(file.isDirectory()){
      return true;
    }
    if(file.mkdirs()){
      return true;
    }else{
      return false;
    }
  }
  //删除所有文件
  public static void deleteAllFilesExceptFile(String path,String fileName) {
    
    // listFiles returns null when path is not a readable directory, and then nothing is deleted.
    // Only the top level of the directory is visited.
    File[] files = new File(path).listFiles();
    String getPath = "";
    String allPath = "";
    
    if(files!=null){
    
      for (int i = 0; i < files.length; i++) {
          File f = files[i];
          getPath = f.getPath();
          // The kept file is matched by plain string concatenation, so path must end with a
          // separator: path /a/ with name b.zip keeps /a/b.zip.
          allPath = path+fileName;
          if (!getPath.equals(allPath)) {
            if(f.exists()){
              // Each entry gets a single delete call, so a subdirectory that still holds files
              // remains.
              f.delete();
            }
          Log.w("XIAO1","getPath:"+getPath);
          Log.w("XIAO1","allPath:"+allPath);
        }
            
  
        Log.w("XIAO","getPath:"+getPath);
        Log.w("XIAO","allPath:"+allPath);
      }
    }
  }
  public static void stopSomeCallBack(){
    // With mTenXunYunFunction at 0, tenXunYunCallBack stops passing cloud results to Lua;
    // ImageCrop.onImageSaved is reset as well. The next openPhoto, upload, download or deleteFile
    // sets the handles again.
    ImageCrop.onImageSaved = 0;
    mTenXunYunFunction = 0;
  }
  

  //return the sd total size,unit byte
  //返回sd卡的总储存空间field 大小，以字节为单位
  public static String getExSDTotalSize() {
    File file = Environment.getExternalStorageDirectory();
    StatFs statFs = new StatFs(file.getPath());
    // Block size is widened to long before multiplying, so 4096-byte blocks times 1,000,000 blocks
    // gives 4,096,000,000 instead of overflowing int.
    long count = (long) statFs.getBlockSize() * statFs.getBlockCount();
    return String.valueOf(count);
  }


  //return the sd available size,unit byte
  //返回sd卡available的储存空间field 大小，以字节为单位
  public static String getExSDAvailableSize() {
    File file = Environment.getExternalStorageDirectory();
    StatFs statFs = new StatFs(file.getPath());
    // Uses the blocks available to applications rather than all free blocks, multiplied in long as
    // above.
    long size = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
    return String.valueOf(size); 
  }

  //return the internal storage total size,unit byte
  //返回内置存储空间的总大小，以字节为单位
  public static String getInSDTotalSize() {
    // Same computation as getExSDTotalSize, but on the data partition instead of external storage.
    File file = Environment.getDataDirectory();
    StatFs statFs = new StatFs(file.getPath());
    long count = (long) statFs.getBlockSize() * statFs.getBlockCount();
    return String.valueOf(count); 
  }

  //return the internal storage available size,unit byte
  //返回内置存储空间usable size 大小，以字节为单位
  public static String getInSDAvailableSize() {
    File file = Environment.getDataDirectory();
    StatFs statFs = new StatFs(file.getPath());
    long count = (long) statFs.getBlockSize() * statFs.getAvailableBlocks();
    return String.valueOf(count); 

  }
  
  
  public static String getMetaValue(Context context, String metaKey) {
    Bundle metaData = null;
    String metaValue = null;
    // A null context or key returns null before any package lookup.
    if (context == null || metaKey == null) {
      return null;
    }
    try {
      ApplicationInfo ai = context.getPackageManager().
          getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      
      if (null != ai) {
        metaData = ai.metaData;
      }
      
      if (null != metaData) {
        // Bundle.getString returns null when the key is missing or holds a non-string value, such
        // as a number written as manifest meta-data.
        metaValue = metaData.getString(metaKey);
      }
    } catch (PackageManager.NameNotFoundException e) {

    }
    return metaValue;
  }

  
  public static void openPhoto(int function,String pPhotoPath,String pPhotoName,int quality) { 
        Log.v("coco2dx", "the output ur100:"+function);
        Log.v("coco2dx", "the output ur100directory:"+pPhotoPath);
        Log.v("coco2dx", "the output ur100roleHeadId:"+pPhotoName);

        // Both static fields are set before ImageCrop.openPhoto runs, so they are already in place
        // for it; stopSomeCallBack later clears the handle.
        ImageCrop.onImageSaved = function;
        
        ImageCrop.compressQuality = quality;
        ImageCrop.openPhoto(pPhotoPath,pPhotoName);
  }

}
