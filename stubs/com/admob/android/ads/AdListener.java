package com.admob.android.ads;

/**
 * Stand-in for the ad SDK's listener: the stand-in view only ever answers "no ad".
 */
public interface AdListener {

    void onFailedToReceiveAd(AdView adView);
}
