/*
 * Provides the application class, which adds nothing to DJ_Application and inherits all of its
 * behavior.
 */
package com.lormetra.platform;

import com.dj.game.handle.DJ_Application;

public class ThirdApplication extends DJ_Application {
}
