// Stand-in for Google Mobile Ads' AdListener: no network, see AdRequest.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded()
	{
	}

	public void onAdFailedToLoad(int errorCode)
	{
	}

	void answer(boolean filled)
	{
		if(filled) onAdLoaded();
		else onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
	}
}
