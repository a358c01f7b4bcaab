package com.admob.android.ads;

/**
 * Stand-in for the ad SDK's settings, which can't be had here: it keeps the publisher id only.
 */
public class AdManager {
    private static String publisherId;

    public static void setPublisherId(String id) {
        publisherId = id;
    }
}
