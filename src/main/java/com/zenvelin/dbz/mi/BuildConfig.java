package com.zenvelin.dbz.mi;

/** Auto-generated: DO NOT EDIT */

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
