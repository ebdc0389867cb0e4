// Stand-in for the MdotM SDK's event listener: the callbacks that the plugin's BannerListener takes.
package com.mdotm.android.listener;

public interface MdotMAdEventListener
{
	void onBannerAdClick();

	void onDismissScreen();

	void onFailedToReceiveBannerAd();

	void onInterstitialAdClick();

	void onInterstitialDismiss();

	void onLeaveApplicationFromBanner();

	void onLeaveApplicationFromInterstitial();

	void onReceiveBannerAd();

	void onReceiveInterstitialAd();

	void willShowInterstitial();

	void didShowInterstitial();

	void onFailedToReceiveInterstitialAd();
}
