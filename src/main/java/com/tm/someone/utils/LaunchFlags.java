package com.tm.someone.utils;

/**
 * Flags of the current launch, set by the loading screen.
 */
public class LaunchFlags {
    /** True until the guide pages have been shown once (preference "frist", key "is"). */
    public static boolean isFirstLaunch;
}
