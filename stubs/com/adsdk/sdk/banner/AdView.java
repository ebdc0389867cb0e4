// Stand-in for the MobFox SDK's banner view: it never contacts the request URL. Each request is
// logged, tag "MobFox", and a filled one shows one placeholder.
package com.adsdk.sdk.banner;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.adsdk.sdk.Ad;
import com.adsdk.sdk.AdListener;

public class AdView extends FrameLayout
{
	private final String publisherID;
	private boolean adspaceStrict;
	private AdListener listener;

	public AdView(Context context, String requestURL, String publisherID, boolean includeLocation, boolean animation)
	{
		super(context);
		this.publisherID = publisherID;
	}

	public void setAdspaceStrict(boolean strict)
	{
		adspaceStrict = strict;
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void loadNextAd()
	{
		Log.i("MobFox", "banner request: publisher=" + publisherID + " adspaceStrict=" + adspaceStrict);
		removeAllViews();
		if(publisherID != null && publisherID.length() > 0)
		{
			TextView placeholder = new TextView(getContext());
			placeholder.setText("MobFox " + publisherID);
			placeholder.setTextColor(Color.BLACK);
			placeholder.setBackgroundColor(Color.rgb(165, 214, 167));
			addView(placeholder);
			listener.adLoadSucceeded(new Ad());
		}
		else
		{
			listener.noAdFound();
		}
	}

	public void pause()
	{
	}

	public void release()
	{
	}
}
