package org.cocos2dx.utils;

import android.os.Build;
import android.text.TextUtils;

import java.util.Locale;

public class OSUtils {

	/**
	 * The ROM family in lower case, from the maker (for example "oppo", "xiaomi"), or the brand
	 * when the maker is unknown.
	 */
	public static String getRomType() {
		String rom = Build.MANUFACTURER;
		if (TextUtils.isEmpty(rom) || "unknown".equalsIgnoreCase(rom)) {
			rom = Build.BRAND;
		}
		// Locale.US keeps lower-casing the same whatever the device locale is. A null brand gives
		// "".
		return rom == null ? "" : rom.toLowerCase(Locale.US);
	}
}
