/*
 * Exercises the Admob singleton against the stub SDK, then checks three kinds of output. These are
 * the event messages the stub player logs under "Unity", the request lines the stubs log under
 * "AdMob", and the plugin's own messages under "Admob", alongside the views it adds to the
 * activity's content. Because the singleton keeps its banner and interstitial across tests, each
 * test ends by releasing both.
 */
package com.talvedor.plugins;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Every banner here is at "TR": the container takes its position from the first one only. */
public class AdmobTest extends PluginTest
{
	/**
	 * Destroying the banner and showing any loaded interstitial leaves the singleton empty,
	 * whatever order the tests run in.
	 */
	@After
	public void clear()
	{
		Admob.getInstance().destroyBanner();
		Admob.getInstance().showInterstitial();
	}

	/**
	 * The banner container is the last LinearLayout on the content, and its first child is the
	 * AdView. This returns the stub's placeholder, or null when the request did not fill.
	 */
	private static View placeholder()
	{
		AdView adView = (AdView) last(LinearLayout.class).getChildAt(0);
		return adView.getChildCount() == 0 ? null : adView.getChildAt(0);
	}

	@Test
	public void bannerOfSizeAtPosition()
	{
		// "rectangle" asks for a 300x250 ad. The stub multiplies by density, and Robolectric's
		// default density is 1, so the asserted pixels equal the dp values.
		Admob.getInstance().createBanner("unit-1", "rectangle", "TR");
		assertEquals(asList(event("admob-yes")), logs("Unity"));
		assertEquals(Gravity.TOP | Gravity.RIGHT, ((FrameLayout.LayoutParams) last(LinearLayout.class).getLayoutParams()).gravity);
		assertEquals(300, placeholder().getLayoutParams().width);
		assertEquals(250, placeholder().getLayoutParams().height);
		Admob.getInstance().destroyBanner();
		ShadowLog.clear();
		// An empty unit ID makes the stub's request unfilled. That gives "admob-no", and the
		// AdView is left with no placeholder.
		Admob.getInstance().createBanner("", "banner", "TR");
		assertEquals(asList(event("admob-no")), logs("Unity"));
		assertEquals(null, placeholder());
	}

	@Test
	public void sizeNamesAndTheirFallback()
	{
		String[] names = {"banner", "full", "leaderboard", "skyscraper"};
		// The last pair, -1 by -2, is what the stub's SMART_BANNER size produces; the stub keeps
		// these negative values unscaled as MATCH_PARENT and WRAP_CONTENT.
		int[][] sizes = {{320, 50}, {468, 60}, {728, 90}, {FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT}};
		for(int i = 0; i < names.length; i++)
		{
			Admob.getInstance().createBanner("unit-1", names[i], "TR");
			assertEquals(sizes[i][0], placeholder().getLayoutParams().width);
			assertEquals(sizes[i][1], placeholder().getLayoutParams().height);
			Admob.getInstance().destroyBanner();
		}
	}

	@Test
	public void hideRefreshDestroyAndCreateAgain()
	{
		// Before any banner exists, refresh only logs under "Admob", a tag distinct from the
		// stub's "AdMob".
		Admob.getInstance().refresh();
		assertEquals(asList("Admob plugin is not initialized yet!"), logs("Admob"));
		Admob.getInstance().createBanner("unit-1", "banner", "TR");
		LinearLayout container = last(LinearLayout.class);
		AdView first = (AdView) container.getChildAt(0);
		Admob.getInstance().hideBanner(true);
		assertEquals(View.GONE, first.getVisibility());
		Admob.getInstance().hideBanner(false);
		assertEquals(View.VISIBLE, first.getVisibility());
		ShadowLog.clear();
		Admob.getInstance().refresh();
		assertEquals(asList(event("admob-yes")), logs("Unity"));
		Admob.getInstance().hideBanner(true);
		ShadowLog.clear();
		// Creating a banner while one exists makes the hidden banner visible again and sends one
		// request. That request still shows unit-1 at BANNER size, and the same AdView remains in
		// the container.
		Admob.getInstance().createBanner("unit-2", "leaderboard", "BL");
		assertEquals(View.VISIBLE, first.getVisibility());
		assertTrue(logs("AdMob").get(0).contains("unit=unit-1 size=BANNER"));
		assertSame(first, container.getChildAt(0));
		// Destroying leaves the container attached but empty. The next create reuses that
		// container and puts a new AdView in it.
		Admob.getInstance().destroyBanner();
		assertEquals(0, container.getChildCount());
		Admob.getInstance().createBanner("unit-3", "banner", "TR");
		assertSame(container, last(LinearLayout.class));
		assertNotSame(first, container.getChildAt(0));
	}

	@Test
	public void testDevicesOnEveryLaterRequest()
	{
		// Devices added before the banner exists appear in all three later requests: the banner,
		// the refresh and the interstitial.
		Admob.getInstance().addTestDevice("device-1");
		Admob.getInstance().addTestDevice("device-2");
		Admob.getInstance().createBanner("unit-1", "banner", "TR");
		Admob.getInstance().refresh();
		Admob.getInstance().requestInterstital("unit-2");
		assertEquals(3, logs("AdMob").size());
		for(String request : logs("AdMob"))
		{
			assertTrue(request, request.contains("device-1, device-2"));
		}
	}

	@Test
	public void interstitialKeptUntilShown()
	{
		// Showing with nothing loaded logs nothing. The second request, made while unit-1 is still
		// loaded, produces no event, and the second show after the ad is used up also logs
		// nothing, which is why "AdMob" ends with three lines.
		Admob.getInstance().showInterstitial();
		Admob.getInstance().requestInterstital("unit-1");
		Admob.getInstance().requestInterstital("unit-2");
		assertEquals(asList(event("admob-interstitial-yes")), logs("Unity"));
		Admob.getInstance().showInterstitial();
		Admob.getInstance().showInterstitial();
		Admob.getInstance().requestInterstital("");
		assertEquals(asList(event("admob-interstitial-yes"), event("admob-interstitial-no")), logs("Unity"));
		assertEquals("interstitial shown: unit=unit-1", logs("AdMob").get(1));
		assertEquals(3, logs("AdMob").size());
	}

	@Test
	public void positionCodesAndTheirFallback()
	{
		// The unknown code "XX" is expected to give the same gravity as "BM".
		String[] codes = {"TL", "TM", "TR", "BL", "BM", "BR", "XX"};
		int[] gravities = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.RIGHT, Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.BOTTOM | Gravity.RIGHT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL};
		for(int i = 0; i < codes.length; i++)
		{
			assertEquals(codes[i], gravities[i], Admob.getGravity(codes[i]));
		}
	}
}
