package com.admob.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad SDK's banner, which can't be had here: it takes its keywords, shows nothing
 * and answers each ad request with "no ad" through its listener, after the request call has
 * returned, as the SDK does.
 */
public class AdView extends View {
    private String keywords;
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void requestFreshAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener != null) {
                    listener.onFailedToReceiveAd(AdView.this);
                }
            }
        });
    }
}
