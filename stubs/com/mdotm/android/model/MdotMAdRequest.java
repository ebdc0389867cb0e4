// Stand-in for the MdotM SDK's request: no network. It fills when it names an app key.
package com.mdotm.android.model;

import com.mdotm.android.utils.MdotMAdSize;

public class MdotMAdRequest
{
	private String appKey;
	private MdotMAdSize adSize;
	private String testMode;
	private boolean enableCaching;
	private String vidSupport;

	public void setAppKey(String appKey)
	{
		this.appKey = appKey;
	}

	public String getAppKey()
	{
		return appKey;
	}

	public void setAdSize(MdotMAdSize adSize)
	{
		this.adSize = adSize;
	}

	public MdotMAdSize getAdSize()
	{
		return adSize;
	}

	public void setTestMode(String testMode)
	{
		this.testMode = testMode;
	}

	public void setEnableCaching(boolean enableCaching)
	{
		this.enableCaching = enableCaching;
	}

	public void setVidSupport(String vidSupport)
	{
		this.vidSupport = vidSupport;
	}

	public boolean isFilled()
	{
		return appKey != null && appKey.length() > 0;
	}

	@Override
	public String toString()
	{
		return "key=" + appKey + " size=" + adSize + " testMode=" + testMode + " caching=" + enableCaching + " vidSupport=" + vidSupport;
	}
}
