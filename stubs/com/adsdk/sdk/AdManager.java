// Stand-in for the MobFox SDK's interstitial manager: it never contacts the request URL. A request
// fills when it names a publisher ID, is logged, tag "MobFox", and the ad is used up when shown.
package com.adsdk.sdk;

import android.content.Context;
import android.util.Log;

public class AdManager
{
	private final String publisherID;
	private boolean interstitialAdsEnabled;
	private boolean videoAdsEnabled;
	private boolean prioritizeVideoAds;
	private AdListener listener;
	private Ad ad;

	public AdManager(Context context, String requestURL, String publisherID, boolean includeLocation)
	{
		this.publisherID = publisherID;
	}

	public void setInterstitialAdsEnabled(boolean enabled)
	{
		interstitialAdsEnabled = enabled;
	}

	public void setVideoAdsEnabled(boolean enabled)
	{
		videoAdsEnabled = enabled;
	}

	public void setPrioritizeVideoAds(boolean prioritize)
	{
		prioritizeVideoAds = prioritize;
	}

	public void setListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void requestAd()
	{
		Log.i("MobFox", "interstitial request: publisher=" + publisherID + " interstitial=" + interstitialAdsEnabled + " video=" + videoAdsEnabled + " prioritizeVideo=" + prioritizeVideoAds);
		ad = publisherID != null && publisherID.length() > 0 ? new Ad() : null;
		if(ad != null) listener.adLoadSucceeded(ad);
		else listener.noAdFound();
	}

	public boolean isAdLoaded()
	{
		return ad != null;
	}

	public void showAd()
	{
		Log.i("MobFox", "interstitial shown: publisher=" + publisherID);
		listener.adShown(ad, true);
		ad = null;
	}
}
