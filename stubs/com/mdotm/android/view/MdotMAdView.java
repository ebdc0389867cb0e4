// Stand-in for the MdotM SDK's banner view: each request is logged, tag "MdotM", and a filled one
// shows one placeholder of the ad's size.
package com.mdotm.android.view;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mdotm.android.listener.MdotMAdEventListener;
import com.mdotm.android.model.MdotMAdRequest;

public class MdotMAdView extends FrameLayout
{
	public MdotMAdView(Context context)
	{
		super(context);
	}

	public void loadBannerAd(MdotMAdEventListener listener, MdotMAdRequest request)
	{
		Log.i("MdotM", "banner request: " + request);
		removeAllViews();
		if(request.isFilled())
		{
			TextView placeholder = new TextView(getContext());
			placeholder.setText("MdotM " + request.getAppKey());
			placeholder.setTextColor(Color.BLACK);
			placeholder.setBackgroundColor(Color.rgb(129, 212, 250));
			float density = getResources().getDisplayMetrics().density;
			addView(placeholder, new LayoutParams((int) (request.getAdSize().width * density), (int) (request.getAdSize().height * density)));
			listener.onReceiveBannerAd();
		}
		else
		{
			listener.onFailedToReceiveBannerAd();
		}
	}

	public void endAdSession()
	{
		removeAllViews();
	}
}
