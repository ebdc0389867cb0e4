/*
 * Drives one MobFox banner and one interstitial for Unity from a process-wide singleton. Its
 * getInstance stores the current activity, so call it before any other method. Each view change is
 * posted to the UI thread, and listener callbacks forward load results to Unity. The banner is
 * added directly to the activity content and destroyBanner removes it, while refresh only asks the
 * existing banner for its next ad.
 */
package com.talvedor.plugins;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;
import com.adsdk.sdk.AdManager;
import com.adsdk.sdk.banner.AdView;
import com.unity3d.player.UnityPlayer;

public class MobFox 
{
	public static MobFox getInstance()
	{
		instance.activity = UnityPlayer.currentActivity;
		return instance;
	}
	
	/**
	 * If a banner already exists, a second call only shows it and reloads it, so a new publisherID
	 * or position is ignored until destroyBanner runs.
	 */
	public void createBanner(final String publisherID, final String position)
	{
		if(adView == null)
		{
			activity.runOnUiThread(new Runnable() {
				public void run() {
					adView = new AdView(activity, "http://my.mobfox.com/request.php", publisherID, true, true);
					adView.setAdspaceStrict(true);
					adView.setAdListener(new AdListener()
					{
						// Only load success and no-ad results reach Unity; the shown, clicked and
						// closed events are ignored.
						public void adLoadSucceeded(Ad ad)
						{
							UnityPlayer.UnitySendMessage("TalvedorAdRotator", "OnAdEvent", "mobfox-yes");
						}
						
						public void adShown(Ad ad, boolean succeeded)
						{
							
						}
						
						public void adClicked()
						{
							
						}
						
						public void adClosed(Ad ad, boolean completed)
						{
							
						}
						
						public void noAdFound()
						{
							UnityPlayer.UnitySendMessage("TalvedorAdRotator", "OnAdEvent", "mobfox-no");
						}
					});
					// Wraps its content in both directions, unlike the full-width Admob and MdotM
					// banners, and takes its corner from Admob.getGravity.
					FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Admob.getGravity(position));
					activity.addContentView(adView, layoutParam);
					adView.loadNextAd();
					adView.pause();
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
				@Override
				public void run()
				{
					adView.loadNextAd();
				}
			});
		}
		else
		{
			// Logs instead of creating a banner, because refresh has no publisher id or position
			// to build one with.
			Log.d(tag, "First create a Mobfox banner.");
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
						// The banner is released before its children are removed, it is detached from
						// the content, and the field is cleared so that createBanner builds a new one.
						adView.release();
						adView.removeAllViews();
						((ViewGroup) adView.getParent()).removeView(adView);
					}
					
					adView = null;
				}	
			});
		}
	}
	
	public void requestInterstital(final String publisherID, final boolean enableVideo)
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				boolean requestInterstitialAd = false;
				// Replaces the manager only when none exists or it has no ad loaded, so a loaded
				// ad survives repeated requests made with other arguments.
				if(interstitial == null)
				{
					requestInterstitialAd = true;
				}
				else if(!interstitial.isAdLoaded())
				{
					requestInterstitialAd = true;
				}

				if(requestInterstitialAd)
				{
					interstitial = new AdManager(activity, "http://my.mobfox.com/request.php", publisherID, true);
					interstitial.setInterstitialAdsEnabled(true);
					// One flag both allows video ads and makes them preferred, so false turns both
					// off.
					interstitial.setVideoAdsEnabled(enableVideo);
					interstitial.setPrioritizeVideoAds(enableVideo);
					interstitial.setListener(new AdListener()
					{
						public void adLoadSucceeded(Ad ad)
						{
							UnityPlayer.UnitySendMessage("TalvedorAdRotator", "OnAdEvent", "mobfox-interstitial-yes");
						}
						
						public void adShown(Ad ad, boolean succeeded)
						{
							
						}
						
						public void adClicked()
						{
							
						}
						
						public void adClosed(Ad ad, boolean completed)
						{
							
						}
						
						public void noAdFound()
						{
							UnityPlayer.UnitySendMessage("TalvedorAdRotator", "OnAdEvent", "mobfox-interstitial-no");
						}
					});
					interstitial.requestAd();
				}
			}
		});
	}
	
	public void showInterstitial()
	{
		activity.runOnUiThread(new Runnable() {
			public void run() {
				// Does nothing until the manager reports a loaded ad.
				if(interstitial != null && interstitial.isAdLoaded())
				{
					interstitial.showAd();
				}
			}
		});
	}
	
	private static final MobFox instance = new MobFox();
	
	public static String tag = "MobFox";
	
	private AdView adView = null;
	
	private AdManager interstitial = null;
	
	private Activity activity;
}
