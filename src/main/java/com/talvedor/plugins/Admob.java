/*
 * Gives Unity a single Admob object that shows one banner and one interstitial, and it reports
 * load results back through UnitySendMessage. Call getInstance first, because every other method
 * posts its UI work to the activity that getInstance stores. The banner sits inside a LinearLayout
 * that is added to the activity content only once and is then reused by each later banner. If
 * createBanner is called while a banner already exists, it only shows that banner and reloads it.
 * Every request builder attaches all the test device ids gathered so far.
 */
package com.talvedor.plugins;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.unity3d.player.UnityPlayer;

import java.util.Vector;

/**
 * Process-wide singleton bridging Unity calls to the Google Mobile Ads banner and interstitial.
 * Load results go to the Unity object "TalvedorAdRotator" through its "OnAdEvent" method.
 */
public class Admob
	{
		/**
		 * Each call replaces the stored activity with Unity's current one, so call this again
		 * after Unity changes activity.
		 */
		public static Admob getInstance()
		{
			instance.activity = UnityPlayer.currentActivity;
			return instance;
		}
		
		public void addTestDevice(String deviceID)
		{
			testDevices.add(deviceID);
		}
		
		/**
		 * With no banner, builds one on the UI thread inside the shared layout and starts a load.
		 * If a banner already exists, it only makes it visible and reloads it, and ignores the new
		 * unit id, size and position.
		 */
		public void createBanner(final String adUnitID, final String adSize, final String position)
		{
			if(adView == null)
			{
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() 
					{
						// The container is made only once and destroyBanner keeps it, so its
						// gravity comes from the position given on the first call; later positions
						// are not applied.
						if(layout == null)
						{
							layout = new LinearLayout(activity);
							
							FrameLayout.LayoutParams layoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
							
							layoutParam.gravity = getGravity(position);
							
							activity.addContentView(layout, layoutParam);
						}
						
						adView = new AdView(activity);
						
						// Marks the new banner so that only its first successful load triggers a
						// layout pass; reloads from refresh skip it.
						forceRefreshBanner = true;
						
						adView.setAdListener(new AdListener()
							{
								@Override
								public void onAdLoaded()
								{
									UnityPlayer.UnitySendMessage("TalvedorAdRotator", "OnAdEvent", "admob-yes");
									if(forceRefreshBanner)
									{
										forceRefreshBanner = false;
										layout.requestLayout();
									}
								}
								@Override
								public void onAdFailedToLoad(int errorCode)
								{
									UnityPlayer.UnitySendMessage("TalvedorAdRotator", "OnAdEvent", "admob-no");
								}
							});
						adView.setAdSize(getAdSize(adSize));
						adView.setAdUnitId(adUnitID);
						

						LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						layout.addView(adView, linearLayoutParams);

						
						AdRequest.Builder reqBuilder = new AdRequest.Builder();
						
						// Attaches each id added through addTestDevice before this point; ids
						// added later reach only the requests built after them.
						for(int i=0; i < testDevices.size(); i++) {
							reqBuilder.addTestDevice(testDevices.get(i));
						}
						
						adView.loadAd(reqBuilder.build());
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
		
		public void destroyBanner()
		{
			if(adView != null)
			{
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() 
					{
						// Removes only the banner; the layout stays attached to the content for
						// the next createBanner.
						if(layout != null)
						{
							layout.removeAllViews();
						}
						if(adView != null)
						{
							adView.destroy();
						}
						adView = null;
					}	
				});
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
						// Unlike INVISIBLE, GONE also gives up the banner's space in the layout.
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
		
		public void refresh()
		{
			if(adView != null)
			{
				activity.runOnUiThread(new Runnable() {
					public void run() {
						AdRequest.Builder reqBuilder = new AdRequest.Builder();						
						for(int i=0; i < testDevices.size(); i++) {
							reqBuilder.addTestDevice(testDevices.get(i));
						}
						adView.loadAd(reqBuilder.build());
					}
				});
			}
			else
			{
				Log.d(tag, "Admob plugin is not initialized yet!");
			}
		}
		
		@SuppressWarnings("deprecation")
		public void requestInterstital(final String adUnitID)
		{
			activity.runOnUiThread(new Runnable() {
				public void run() {
					boolean requestInterstitialAd = false;
					// Replaces the interstitial only when there is none or it has not finished
					// loading, so a loaded ad is kept and a different adUnitID is ignored while it
					// stays loaded.
					if(interstitial == null)
					{
						requestInterstitialAd = true;
					}
					else if(!interstitial.isLoaded())
					{
						requestInterstitialAd = true;
					}
					
					if(requestInterstitialAd)
					{
						interstitial = new InterstitialAd(activity);
						interstitial.setAdUnitId(adUnitID);
						
						AdRequest.Builder reqBuilder = new AdRequest.Builder();
						for(int i=0; i < testDevices.size(); i++) {
							reqBuilder.addTestDevice(testDevices.get(i));
						}
						
						interstitial.setAdListener(new AdListener()
						{
							@Override
							public void onAdLoaded()
							{
								UnityPlayer.UnitySendMessage("TalvedorAdRotator", "OnAdEvent", "admob-interstitial-yes");
							}
							
							@Override
							public void onAdFailedToLoad(int reason)
							{
								UnityPlayer.UnitySendMessage("TalvedorAdRotator", "OnAdEvent", "admob-interstitial-no");
							}
						});
						
						interstitial.loadAd(reqBuilder.build());
					}
				}
			});			
		}
		
		public void showInterstitial()
		{
			activity.runOnUiThread(new Runnable() {
				public void run() {
					// Does nothing, and sends no Unity message, when no interstitial has loaded
					// yet.
					if(interstitial != null && interstitial.isLoaded())
					{
						interstitial.show();
					}
				}
			});
		}
		
		private AdSize getAdSize(String size)
		{
			// Names are matched exactly, so an unknown name such as "smart" keeps SMART_BANNER; a
			// null size throws NullPointerException at equals.
			AdSize adSize = AdSize.SMART_BANNER;
			
			if(size.equals("banner")) adSize = AdSize.BANNER;
			
			else if(size.equals("rectangle")) adSize = AdSize.MEDIUM_RECTANGLE;
			
			else if(size.equals("full")) adSize = AdSize.FULL_BANNER;
			
			else if(size.equals("leaderboard")) adSize = AdSize.LEADERBOARD;
			
			return adSize;
		}
		
		public static int getGravity(String position)
		{
			// Codes are matched exactly, so "tl" or any unknown code keeps the bottom-centre
			// default, and "TR" gives TOP|RIGHT; MdotM and MobFox also use this, and a null
			// position throws NullPointerException.
			int gravity = Gravity.BOTTOM|Gravity.CENTER;
			
			if (position.equals("TL")) 
			{
				gravity = Gravity.TOP|Gravity.LEFT;
			}
			
			if (position.equals("TM")) 
			{
				gravity = Gravity.TOP|Gravity.CENTER;
			}
			
			if (position.equals("TR")) 
			{
				gravity = Gravity.TOP|Gravity.RIGHT;
			}
			
			if (position.equals("BL")) 
			{
				gravity = Gravity.BOTTOM|Gravity.LEFT;
			}
			
			if (position.equals("BM")) 
			{
				gravity = Gravity.BOTTOM|Gravity.CENTER;
			}
			
			if (position.equals("BR")) 
			{
				gravity = Gravity.BOTTOM|Gravity.RIGHT;
			}
			
			return gravity;
		}
		
		private static final Admob instance = new Admob();
		
		public static String tag = "Admob";
		
		private AdView adView;
		
		private InterstitialAd interstitial;
		
		private Vector<String> testDevices = new Vector<String>();
		
		/**
		 * createBanner sets this for each new banner, and the banner's first onAdLoaded clears it.
		 */
		private boolean forceRefreshBanner = false;
		
		private Activity activity;
		
		/**
		 * Created by the first createBanner and never cleared, so later banners reuse it.
		 */
		private LinearLayout layout;
		
	}
