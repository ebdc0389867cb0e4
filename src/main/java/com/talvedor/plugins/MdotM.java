/*
 * Wraps the MdotM SDK in a singleton that Unity uses to show one banner and one interstitial. Call
 * getInstance first, because it records the current activity, the banner app key and the test
 * flag, and every later request reads them. The banner view goes straight into the activity
 * content, positioned with gravity from Admob.getGravity. destroyBanner detaches it again, so the
 * next createBanner starts fresh. Load results reach Unity through BannerListener.
 */
package com.talvedor.plugins;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.mdotm.android.model.MdotMAdRequest;
import com.mdotm.android.utils.MdotMAdSize;
import com.mdotm.android.view.MdotMAdView;
import com.mdotm.android.view.MdotMInterstitial;
import com.unity3d.player.UnityPlayer;

public class MdotM 
{
	/**
	 * Each call overwrites the key and the test flag, so later banner loads use the values from
	 * the most recent call.
	 */
	public static MdotM getInstance(final String appKey, boolean testMode)
	{
		instance.activity = UnityPlayer.currentActivity;
		instance.bannerAppKey = appKey;
		instance.testMode = testMode;
		return instance;
	}
	
	/**
	 * If a banner already exists, a second call only shows it and reloads it, and keeps its
	 * original position.
	 */
	public void createBanner(final String position)
	{
		if(adView == null)
		{
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run()
				{
					adView = new MdotMAdView(activity);
					FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Admob.getGravity(position));
					activity.addContentView(adView, layoutParams);
					MdotMAdRequest adRequest = new MdotMAdRequest();
					adRequest.setAppKey(bannerAppKey);
					adRequest.setAdSize(MdotMAdSize.BANNER_320_50);
					if(testMode) adRequest.setTestMode("1");
			 		adRequest.setEnableCaching(true);
					adView.loadBannerAd(new BannerListener(), adRequest);
				}
			});
		}
		else
		{
			hideBanner(false);
			refresh();
		}
	}
	
	public void refresh()
	{
		if(adView != null)
		{
			activity.runOnUiThread(new Runnable() {
				public void run() {
					MdotMAdRequest adRequest = new MdotMAdRequest();
					adRequest.setAppKey(bannerAppKey);
					adRequest.setAdSize(MdotMAdSize.BANNER_320_50);
					// The flag is written in both branches, so a reload carries the current
					// testMode even after getInstance has changed it.
					if(testMode) adRequest.setTestMode("1");
					else adRequest.setTestMode("0");
					adRequest.setEnableCaching(true);
					adView.loadBannerAd(new BannerListener(), adRequest);
				}
			});
		}
		else
		{
			Log.d(tag, "MdotM Ad plugin is not initialized yet!");
		}
	}
	
	public void hideBanner(final boolean hideAd)
	{
		if(adView != null)
		{
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() 
				{
					if(hideAd)
					{
						adView.setVisibility(View.GONE);
					}
					else
					{
						adView.setVisibility(View.VISIBLE);
					}
				}
			});
		}
	}
	
	public void destroyBanner()
	{
		if(adView != null)
		{
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() 
				{
					if(adView != null)
					{
						adView.endAdSession();
						((ViewGroup) adView.getParent()).removeView(adView);
					}
					
					adView = null;
				}	
			});
		}
	}
	
	/**
	 * Uses its own appKey rather than bannerAppKey, and builds a new interstitial only when none
	 * exists or the current one is not ready, so a ready ad is kept.
	 */
	public void requestInterstital(final String appKey, final String adType)
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				boolean requestInterstitialAd = true;
				if(interstitial != null)
				{
					requestInterstitialAd = !interstitial.isInterstitialReady;
				}
				
				if(requestInterstitialAd)
				{
					MdotMAdRequest adRequest = new MdotMAdRequest();
					adRequest.setAppKey(appKey);
					adRequest.setVidSupport(adType);
					adRequest.setEnableCaching(true);
					if(testMode) adRequest.setTestMode("1");
					else adRequest.setTestMode("0");
					interstitial = new MdotMInterstitial(activity);
					interstitial.setStyle(1);
					interstitial.loadInterstitial(new BannerListener(), adRequest);
				}
			}
		});
	}
	
	public void showInterstitial()
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Does nothing until the interstitial reports that it is ready.
				if(interstitial != null && interstitial.isInterstitialReady)
				{
					interstitial.showInterstitial(activity);
				}
			}
		});
	}
	
	private static final MdotM instance = new MdotM();
	
	public static String tag = "MdotM";
	
	private Activity activity;
	
	private MdotMAdView adView = null;
	
	private MdotMInterstitial interstitial = null;
	
	private String bannerAppKey = "";
	
	private boolean testMode = false;
}
