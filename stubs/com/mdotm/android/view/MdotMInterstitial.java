// Stand-in for the MdotM SDK's interstitial: ready after a filled request, used up when shown.
package com.mdotm.android.view;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.mdotm.android.listener.MdotMAdEventListener;
import com.mdotm.android.model.MdotMAdRequest;

public class MdotMInterstitial
{
	public boolean isInterstitialReady;

	private String appKey;

	public MdotMInterstitial(Context context)
	{
	}

	public void setStyle(int style)
	{
	}

	public void loadInterstitial(MdotMAdEventListener listener, MdotMAdRequest request)
	{
		Log.i("MdotM", "interstitial request: " + request);
		appKey = request.getAppKey();
		isInterstitialReady = request.isFilled();
		if(isInterstitialReady) listener.onReceiveInterstitialAd();
		else listener.onFailedToReceiveInterstitialAd();
	}

	public void showInterstitial(Activity activity)
	{
		Log.i("MdotM", "interstitial shown: key=" + appKey);
		isInterstitialReady = false;
	}
}
