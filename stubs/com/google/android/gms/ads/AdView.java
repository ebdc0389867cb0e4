// Stand-in for Google Mobile Ads' AdView: a filled request shows one placeholder of the ad's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout
{
	private AdListener listener;
	private AdSize size;
	private String unitId;

	public AdView(Context context)
	{
		super(context);
	}

	public void setAdListener(AdListener listener)
	{
		this.listener = listener;
	}

	public void setAdSize(AdSize size)
	{
		this.size = size;
	}

	public void setAdUnitId(String unitId)
	{
		this.unitId = unitId;
	}

	/**
	 * The real Google Mobile Ads AdView loads over the network and notifies its listener later;
	 * this stub answers before loadAd returns.
	 */
	public void loadAd(AdRequest request)
	{
		boolean filled = request.load("banner", unitId, size);
		removeAllViews();
		if(filled)
		{
			TextView placeholder = new TextView(getContext());
			placeholder.setText("AdMob " + unitId);
			placeholder.setTextColor(Color.BLACK);
			placeholder.setBackgroundColor(Color.rgb(255, 213, 79));
			float density = getResources().getDisplayMetrics().density;
			addView(placeholder, new LayoutParams(size.width < 0 ? size.width : (int) (size.width * density), size.height < 0 ? size.height : (int) (size.height * density)));
		}
		listener.answer(filled);
	}

	public void pause()
	{
	}

	public void destroy()
	{
		removeAllViews();
	}
}
