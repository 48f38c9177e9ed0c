/*
 * Sets out the calls a host Activity passes to an SDK entry point: one-time app init, the
 * lifecycle events, activity results, new intents and configuration changes.
 */
package com.dj.tools.start;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

public interface DJ_StatCommonSDK {
    /**
     * Expected before any of the other calls, which act on whatever this set up.
     */
    public void appInit(Activity act, boolean mIsLandscape);

    public void onStop(Activity act);

    public void onResume(Activity act);

    public void onPause(Activity act);

    public void onRestart(Activity act);

    public void onDestroy(Activity act);

    public void onActivityResult(Activity act, int paramInt1, int paramInt2,
                                 Intent paramIntent);

    public void onNewIntent(Intent paramIntent);

    public void onConfigurationChanged(Configuration newConfig);
}
