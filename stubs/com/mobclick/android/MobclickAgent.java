package com.mobclick.android;

import android.content.Context;

/**
 * Stand-in for the usage analytics SDK, which can't be had here. It records nothing and sends
 * nothing.
 */
public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
