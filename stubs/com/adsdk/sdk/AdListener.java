// Stand-in for the MobFox SDK's ad listener.
package com.adsdk.sdk;

public interface AdListener
{
	void adLoadSucceeded(Ad ad);

	void adShown(Ad ad, boolean succeeded);

	void adClicked();

	void adClosed(Ad ad, boolean completed);

	void noAdFound();
}
