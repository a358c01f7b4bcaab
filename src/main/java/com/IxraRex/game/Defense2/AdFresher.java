/*
 * Loads an ad into the activity's ad view and keeps the shared flag Constants.ISAD in step with
 * whether the last ad or refreshed ad arrived: true on success, false on failure. AdFresh must be
 * called after the activity's content view is set, because it looks up R.id.ad in that layout.
 */
package com.IxraRex.game.Defense2;

import android.app.Activity;

import com.IxraRex.game.Defense2.global.Constants;
import com.admob.android.ads.AdListener;
import com.admob.android.ads.AdManager;
import com.admob.android.ads.AdView;

public class AdFresher
{
	public Activity _activity;
	
	public void AdFresh(Activity activity)
	{
		_activity = activity;
		
		AdManager.setPublisherId("YOUR_ADMOB_PUBLISHER_ID");
		// findViewById returns null if the current layout has no R.id.ad view.
		AdView adView = (AdView)_activity.findViewById(R.id.ad);
		adView.setKeywords("Android game shopping music video girl");
		adView.requestFreshAd();
		adView.setAdListener(new AdListener()
		{
			public void onFailedToReceiveAd(AdView adView)
			{
				Constants.ISAD = false;
			}

			public void onFailedToReceiveRefreshedAd(AdView adView)
			{
				Constants.ISAD = false;
			}

			public void onReceiveAd(AdView adView)
			{
				Constants.ISAD = true;
			}

			public void onReceiveRefreshedAd(AdView adView)
			{
				Constants.ISAD = true;
			}
		});
	}
}
