/*
 * Passes MdotM banner and interstitial load results to Unity as OnAdEvent strings, one for success
 * and one for failure for each kind of ad. The click, dismiss and show callbacks are left empty.
 * MdotM gives a new instance to each banner and interstitial request.
 */
package com.talvedor.plugins;

import com.mdotm.android.listener.MdotMAdEventListener;
import com.unity3d.player.UnityPlayer;

class BannerListener implements MdotMAdEventListener
{

	@Override
	public void onBannerAdClick() 
	{

	}

	@Override
	public void onDismissScreen() 
	{
	
	}

	@Override
	public void onFailedToReceiveBannerAd()
	{
		UnityPlayer.UnitySendMessage("TalvedorAdRotator", "OnAdEvent", "mdotm-no");
	}

	@Override
	public void onInterstitialAdClick() 
	{

	}

	@Override
	public void onInterstitialDismiss() 
	{

	}

	@Override
	public void onLeaveApplicationFromBanner() 
	{

	}

	@Override
	public void onLeaveApplicationFromInterstitial() 
	{

	}

	@Override
	public void onReceiveBannerAd()
	{
		UnityPlayer.UnitySendMessage("TalvedorAdRotator", "OnAdEvent", "mdotm-yes");
	}

	@Override
	public void onReceiveInterstitialAd() 
	{
		UnityPlayer.UnitySendMessage("TalvedorAdRotator", "OnAdEvent", "mdotm-interstitial-yes");
	}

	@Override
	public void willShowInterstitial() 
	{

	}

	@Override
	public void didShowInterstitial() 
	{

	}

	@Override
	public void onFailedToReceiveInterstitialAd()
	{
		UnityPlayer.UnitySendMessage("TalvedorAdRotator", "OnAdEvent", "mdotm-interstitial-no");
	}
}
