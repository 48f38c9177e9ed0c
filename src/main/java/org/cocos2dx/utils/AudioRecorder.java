/*
 * Records microphone audio into an AAC-encoded MPEG-4 file under the app's private files
 * directory, keeping one recording at a time in static fields. startRecord builds and configures
 * the recorder through initRecorderEnv, then prepares and starts it. stopRecord stops and releases
 * it and returns the file path. While recording, getRecordDB turns the peak amplitude into a
 * decibel-like level, and getRecordDuration reads the length of the saved file. checkCanRecord
 * probes the microphone with its own short-lived recorder and leaves the shared state alone.
 */
package org.cocos2dx.utils;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.MediaRecorder.AudioEncoder;
import android.media.MediaRecorder.AudioSource;
import android.media.MediaRecorder.OutputFormat;
import android.util.Log;

import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;

@SuppressLint("InlinedApi")
public class AudioRecorder {

    /**
     * Non-null from a successful initRecorderEnv until stopRecord releases it; startRecord refuses
     * to begin while it is set.
     */
    public static MediaRecorder sRecorder = null;
    public static Boolean       sIsRecording = false;
    /**
     * Path of the current or last recording, returned by stopRecord and read by getRecordDuration;
     * reset to empty when setup fails.
     */
    public static String        sSavePath ="";
    public static int    sRecordDuration = 0;
    public static int    sLuaFunction = 0;
    
    /**
     * Divisor for getRecordDB: peaks below 1200 give a ratio of at most 1 and so report 0.
     */
    private static int BASE = 600;

    /**
     * Creates the record directory and sets sSavePath to self_<slot>.mp4 inside it, for example
     * slot 3 gives .../files/record/self_3.mp4. It then configures a fresh recorder for mic input,
     * MPEG-4 container and AAC. It returns false when the directory can't be made or configuration
     * throws. The recorder is only configured here, not prepared, so startRecord must still call
     * prepare.
     */
    public static boolean initRecorderEnv(int slot) {

    	boolean success = false;
    	
    	sIsRecording = false;

        String dirName = Cocos2dxActivity.getContext().getFilesDir().getAbsolutePath() + "/record";

        if (!SystemUtils.createDirectory(dirName)) {
            Log.v("coco2dx", "create path error. " + dirName);
            return success;
        }

        sSavePath = dirName + String.format("/self_%d.mp4", slot);

        try {
        	
        	
            sRecorder = new MediaRecorder();
           
            // 设置音频录入源
            sRecorder.setAudioSource(AudioSource.MIC);
            // 设置录制的音频输出格式
            sRecorder.setOutputFormat(OutputFormat.MPEG_4);
            // 设置录制的音频编码格式
            sRecorder.setAudioEncoder(AudioEncoder.AAC);
            // 设置录制的音频文件保存的路径
            sRecorder.setOutputFile(sSavePath);
        } catch (Exception e) {
            Log.v("recorder", "init media recorder error.");
            sSavePath = "";
            sIsRecording = false;
            sRecorder.release();
            sRecorder = null;
            return success;
        }

        Log.v("cocos2dx", "android init media recorder envirement success!");
        success = true;
        return success;
    }

    /**
     * An Exception during setup reports false, while any other Throwable (an Error) still reports
     * true. The probe recorder is released whenever it was created, and it is never prepared or
     * started.
     */
    public static boolean checkCanRecord() {
    	MediaRecorder recorder = null;
    	try {
    		recorder = new MediaRecorder();
    		recorder.setAudioSource(AudioSource.MIC);
            recorder.setOutputFormat(OutputFormat.MPEG_4);
            recorder.setAudioEncoder(AudioEncoder.DEFAULT);
    	}catch(Exception e) {
    		if(recorder != null) {
    			recorder.release();
    		}
    		return false;
    	}catch(Throwable e) {
    		if(recorder != null) {
    			recorder.release();
    		}
    		return true;
    	}
    	if(recorder != null) {
    		recorder.release();
    	}
    	return true;
    }
    
    /**
     * Returns false without changes when a recorder exists, a recording is flagged, or setup
     * fails. If prepare or start throws, the exception reaches the caller with sIsRecording
     * already true and sRecorder set, and only stopRecord clears them.
     */
    public static boolean startRecord(int slot) throws IllegalStateException, IOException {
       boolean success = false;

       if(null != sRecorder || sIsRecording){
            Log.v("cocos2dx", "start record,andorid is recording");
            return success;
        }

        if (!initRecorderEnv( slot)) {
            return success;
        }

        sIsRecording = true;

        sRecorder.prepare();
        sRecorder.start();

        Log.v("cocos2dx", "android start record");
        success = true;

        return success;
    }
    
    /**
     * Integer division of the peak amplitude by BASE, then 20·log10: amplitude 6000 gives ratio 10
     * and 20 dB. It returns 0 when no recording is running.
     */
    public static int getRecordDB() {
        int rate = 0;   
        if (sRecorder != null && sIsRecording) {
        	int ratio = sRecorder.getMaxAmplitude() / BASE;   
            if (ratio > 1)  
            	rate = (int)(20 * Math.log10(ratio)); 
        }
		return rate;
    }
    
    /**
     * Loads sSavePath into a separate MediaPlayer and returns its length in whole seconds,
     * truncated, so 2500 ms gives 2. Any load failure leaves 0, and the player is released in
     * every case.
     */
    public static int getRecordDuration() {
    	MediaPlayer mediaPlayer = new MediaPlayer();
    	int duration = 0;
        try {
			mediaPlayer.setDataSource(sSavePath);
			mediaPlayer.prepare();
			duration = mediaPlayer.getDuration()/1000;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			mediaPlayer.release();
		}
        Log.v("coco2dx", "get record duration, duration time is "+duration);
    	return duration;
    }

    /**
     * Returns sSavePath after a successful stop. It returns an empty string when nothing is
     * recording, when there is no recorder, or when stop throws; in that last case the recorder is
     * still released and the state reset, so a new startRecord can follow.
     */
    public static String stopRecord() {

        String path = "";

        if (!sIsRecording) {
            Log.v("cocos2dx", "stop record, android is not recording");
            return path;
        }

        if (sRecorder == null) {
            Log.v("coco2dx", "stop record, recorder is null");
            return path;
        }

        try {
            sRecorder.stop();
            path = sSavePath;
            Log.v("coco2dx", "stop record,success.return path:"+path);
        } catch (Exception e) {
            Log.v("coco2dx", "stop record, exception");
            path = "";
        } finally {
            sIsRecording = false;
            sRecorder.release();
            sRecorder = null;
        }

        return path;
    }
}
