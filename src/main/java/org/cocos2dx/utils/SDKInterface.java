/*
 * Base class for an SDK integration: it keeps the activity SDKHelper uses for GL-thread callbacks
 * and receives the messages SDKHelper relays.
 */
package org.cocos2dx.utils;

import org.cocos2dx.lib.Cocos2dxActivity;

public abstract class SDKInterface {
	protected Cocos2dxActivity mActivity = null;
	// constructors
	public SDKInterface(Cocos2dxActivity mActivity) {
		this.mActivity = mActivity;
	}
	
	// getters
	Cocos2dxActivity getActivity() {return mActivity;}
	
	// virtual public
	public abstract void onReceiveMsg(String result);
}
