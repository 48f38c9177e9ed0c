/*
 * Passes app start-up and Activity lifecycle events on to a user-manager object that is loaded for
 * the current channel. appInit has to run first. Only when DJ_Constants.CHANNEL_CODE is non-empty
 * does it fetch the manager from DJ_Utils.getMainClassByChannelName and hand the init call to it.
 * Every other method calls straight through the static mUserManager, so each one depends on
 * appInit having set that field.
 */
package com.dj.tools.start;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.dj.tools.manager.DJ_UserManagerBase;
import com.dj.tools.manager.DJ_Utils;
import com.dj.tools.utils.DJ_Constants;
import com.dj.tools.utils.DJ_Log;

public class DJ_StatBaseSDK implements DJ_StatCommonSDK {

    /**
     * Static, so one manager is shared by all instances of this class; only loadUserManager
     * assigns it.
     */
    public static DJ_UserManagerBase mUserManager;

    /**
     * Catches and logs each failure to load the class, in which case the field keeps its earlier
     * value.
     */
    private void loadUserManager() {
        try {
            mUserManager = (DJ_UserManagerBase) DJ_Utils.getMainClassByChannelName();
            DJ_Log.d("DJ_StatBaseSDK-->init主业务类" + mUserManager);
        } catch (ClassNotFoundException e) {
            DJ_Log.e("DJ_StatBaseSDK-->ClassNotFoundException:" + e);
        } catch (NoSuchMethodException e) {
            DJ_Log.e("DJ_StatBaseSDK-->NoSuchMethodException:");
        } catch (Exception e) {
            DJ_Log.e("DJ_StatBaseSDK-->Exception:" + e.toString());
        }
    }

    @Override
    public void appInit(Activity act, boolean mIsLandscape) {
        // An empty channel code skips both loading and manager init, so nothing is set up.
        if (!TextUtils.isEmpty(DJ_Constants.CHANNEL_CODE)) {
            try {
                loadUserManager();
                DJ_Log.d("DJ_StatBaseSDK = ....appInit");
            } catch (Exception e) {
                e.printStackTrace();
                DJ_Log.e("DJ_StatBaseSDK 初始化异常:channelType----->" + DJ_Constants.CHANNEL_CODE);
                DJ_Log.e("DJ_StatBaseSDK 异常信息:" + e.toString());
            }
            // Runs after the manager is loaded, passing on the Activity and orientation flag
            // unchanged.
            mUserManager.appInit(act, mIsLandscape);
        }

    }


    @Override
    public void onStop(Activity act) {
        mUserManager.onStop(act);
    }

    @Override
    public void onResume(Activity act) {
        mUserManager.onResume(act);
    }

    @Override
    public void onPause(Activity act) {
        mUserManager.onPause(act);
    }

    @Override
    public void onRestart(Activity act) {
        mUserManager.onRestart(act);
    }

    @Override
    public void onDestroy(Activity act) {
        mUserManager.onDestroy(act);
    }

    /**
     * Like the other lifecycle methods, this only forwards to the shared manager and adds no logic
     * of its own.
     */
    public void onStart(Activity act) {
        mUserManager.onStart(act);
    }

    @Override
    public void onActivityResult(Activity act, int paramInt1, int paramInt2, Intent paramIntent) {
        mUserManager.onActivityResult(act, paramInt1, paramInt2, paramIntent);
    }

    @Override
    public void onNewIntent(Intent paramIntent) {
        mUserManager.onNewIntent(paramIntent);

    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        mUserManager.onConfigurationChanged(newConfig);

    }
}
