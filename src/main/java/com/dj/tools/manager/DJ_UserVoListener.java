/*
 * Callback with one method that hands over a DJ_User through onGotAuthorizationCode.
 */
package com.dj.tools.manager;

public interface DJ_UserVoListener {

	public void onGotAuthorizationCode(DJ_User user);
}
