// Stand-in for Google Mobile Ads' AdRequest: no network. A request fills when it names an ad unit ID,
// and each one is logged, tag "AdMob".
package com.google.android.gms.ads;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class AdRequest
{
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	private final List<String> testDevices;

	private AdRequest(List<String> testDevices)
	{
		this.testDevices = testDevices;
	}

	boolean load(String kind, String unitId, AdSize size)
	{
		Log.i("AdMob", kind + " request: unit=" + unitId + (size == null ? "" : " size=" + size) + " testDevices=" + testDevices);
		return unitId != null && unitId.length() > 0;
	}

	public static class Builder
	{
		private final List<String> testDevices = new ArrayList<String>();

		public Builder addTestDevice(String deviceId)
		{
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build()
		{
			return new AdRequest(new ArrayList<String>(testDevices));
		}
	}
}
