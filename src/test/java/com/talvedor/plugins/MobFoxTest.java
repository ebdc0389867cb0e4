/*
 * Exercises the MobFox singleton against the stub SDK. It checks the "Unity" events, the stub's
 * "MobFox" request lines, and the banner's gravity, visibility and detachment. The @After step
 * destroys the banner and shows any loaded interstitial, so no test inherits another's ad.
 */
package com.talvedor.plugins;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.adsdk.sdk.banner.AdView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MobFoxTest extends PluginTest
{
	@After
	public void clear()
	{
		MobFox.getInstance().destroyBanner();
		MobFox.getInstance().showInterstitial();
	}

	@Test
	public void bannerHideRefreshDestroy()
	{
		// With no banner yet, refresh only logs the plugin's message under "MobFox".
		MobFox.getInstance().refresh();
		assertEquals(asList("First create a Mobfox banner."), logs("MobFox"));
		ShadowLog.clear();
		MobFox.getInstance().createBanner("pub-1", "TM");
		AdView banner = last(AdView.class);
		assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);
		MobFox.getInstance().hideBanner(true);
		assertEquals(View.GONE, banner.getVisibility());
		MobFox.getInstance().hideBanner(false);
		assertEquals(View.VISIBLE, banner.getVisibility());
		MobFox.getInstance().refresh();
		// Create and refresh each send one banner request, giving two "mobfox-yes" events and two
		// request lines.
		assertEquals(asList(event("mobfox-yes"), event("mobfox-yes")), logs("Unity"));
		assertEquals(2, logs("MobFox").size());
		// After destroy, the banner is empty and no longer on the content.
		MobFox.getInstance().destroyBanner();
		assertEquals(0, banner.getChildCount());
		assertNull(banner.getParent());
		ShadowLog.clear();
		MobFox.getInstance().createBanner("", "TM");
		assertEquals(asList(event("mobfox-no")), logs("Unity"));
		assertEquals(0, last(AdView.class).getChildCount());
	}

	@Test
	public void interstitialVideoFlagAndKeptUntilShown()
	{
		MobFox.getInstance().showInterstitial();
		// A true flag turns on both video and video priority. The request for pub-2, made while
		// pub-1 is still loaded, is never logged; pub-3 is requested only once pub-1 has been
		// shown.
		MobFox.getInstance().requestInterstital("pub-1", true);
		MobFox.getInstance().requestInterstital("pub-2", false);
		MobFox.getInstance().showInterstitial();
		MobFox.getInstance().showInterstitial();
		MobFox.getInstance().requestInterstital("pub-3", false);
		MobFox.getInstance().showInterstitial();
		// An empty publisher ID is still logged as a request, but the stub answers
		// "mobfox-interstitial-no".
		MobFox.getInstance().requestInterstital("", true);
		assertEquals(asList(event("mobfox-interstitial-yes"), event("mobfox-interstitial-yes"), event("mobfox-interstitial-no")), logs("Unity"));
		assertEquals(asList("interstitial request: publisher=pub-1 interstitial=true video=true prioritizeVideo=true", "interstitial shown: publisher=pub-1", "interstitial request: publisher=pub-3 interstitial=true video=false prioritizeVideo=false", "interstitial shown: publisher=pub-3", "interstitial request: publisher= interstitial=true video=true prioritizeVideo=true"), logs("MobFox"));
	}
}
