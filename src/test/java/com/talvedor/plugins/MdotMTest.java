/*
 * Exercises the MdotM plugin through getInstance(key, testMode), checking the "Unity" events, the
 * stub's "MdotM" request lines and the banner view. The key and test flag of the getInstance call
 * just before a request are the ones the request logs, so a later call with false turns test mode
 * off. State carries between tests, so @After releases the banner and any ready interstitial.
 */
package com.talvedor.plugins;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.mdotm.android.view.MdotMAdView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MdotMTest extends PluginTest
{
	@After
	public void clear()
	{
		MdotM.getInstance("key-1", false).destroyBanner();
		MdotM.getInstance("key-1", false).showInterstitial();
	}

	@Test
	public void bannerWithTestModeOnThenOff()
	{
		// Before a banner exists, refresh only logs the plugin's message under "MdotM".
		MdotM.getInstance("key-1", true).refresh();
		assertEquals(asList("MdotM Ad plugin is not initialized yet!"), logs("MdotM"));
		ShadowLog.clear();
		MdotM.getInstance("key-1", true).createBanner("BL");
		MdotMAdView banner = last(MdotMAdView.class);
		assertEquals(asList(event("mdotm-yes")), logs("Unity"));
		assertTrue(logs("MdotM").get(0).contains("key=key-1 size=320x50 testMode=1"));
		assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		assertEquals(320, banner.getChildAt(0).getLayoutParams().width);
		MdotM.getInstance("key-1", true).hideBanner(true);
		assertEquals(View.GONE, banner.getVisibility());
		// Creating again while hidden makes the same view visible, and the second request logs
		// testMode=0 from this getInstance call.
		MdotM.getInstance("key-1", false).createBanner("TR");
		assertEquals(View.VISIBLE, banner.getVisibility());
		assertTrue(logs("MdotM").get(1).contains("key=key-1 size=320x50 testMode=0"));
		// Destroying empties the view and also detaches it from the content.
		MdotM.getInstance("key-1", false).destroyBanner();
		assertEquals(0, banner.getChildCount());
		assertNull(banner.getParent());
		ShadowLog.clear();
		MdotM.getInstance("", false).createBanner("BL");
		assertEquals(asList(event("mdotm-no")), logs("Unity"));
		assertEquals(0, last(MdotMAdView.class).getChildCount());
	}

	@Test
	public void interstitialWithItsOwnKeyKeptUntilShown()
	{
		MdotM.getInstance("key-1", true).showInterstitial();
		// The interstitial logs its own key, key-2, rather than the instance's key-1. Its size is
		// logged as null. The request for key-3, made while key-2 is ready, logs no request line
		// and sends no event.
		MdotM.getInstance("key-1", true).requestInterstital("key-2", "1");
		MdotM.getInstance("key-1", true).requestInterstital("key-3", "0");
		assertEquals(asList(event("mdotm-interstitial-yes")), logs("Unity"));
		assertTrue(logs("MdotM").get(0).contains("key=key-2 size=null testMode=1 caching=true vidSupport=1"));
		MdotM.getInstance("key-1", true).showInterstitial();
		MdotM.getInstance("key-1", true).showInterstitial();
		assertEquals(asList("interstitial shown: key=key-2"), logs("MdotM").subList(1, 2));
		ShadowLog.clear();
		MdotM.getInstance("key-1", false).requestInterstital("", "0");
		assertEquals(asList(event("mdotm-interstitial-no")), logs("Unity"));
		assertTrue(logs("MdotM").get(0).contains("testMode=0"));
	}
}
