// Stand-in for Google Mobile Ads' InterstitialAd: loaded after a filled request, used up when shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd
{
	private AdListener listener;
	private String unitId;
	private boolean loaded;

	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String unitId)
	{
		this.unitId = unitId;
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadAd(AdRequest request)
	{
		loaded = request.load("interstitial", unitId, null);
		listener.answer(loaded);
	}

	public boolean isLoaded()
	{
		return loaded;
	}

	public void show()
	{
		// Only logs; the real one displays it.
		Log.i("AdMob", "interstitial shown: unit=" + unitId);
		loaded = false;
	}
}
