/*
 * Adds a newly built view to the activity's main layout, then hands it the shared adRequest.
 */
package com.IxraRex.game.Defense2;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * 
 * Ads helper
 */
public final class AdHelper {
  public Activity activity;
  com.google.ads.c adRequest = new com.google.ads.c();

  public final void showAd(Activity parent) {
    this.activity = parent;
    com.google.ads.g adView = new com.google.ads.g(parent, com.google.ads.f.a, "YOUR_AD_PUBLISHER_ID");

    // The view with id main must exist and be a LinearLayout, or this throws.
    LinearLayout layout = (LinearLayout) parent.findViewById(R.id.main);
    layout.addView(adView);

    adRequest.a("Android game shopping music defense wire");
    adView.a(adRequest);
  }
}
