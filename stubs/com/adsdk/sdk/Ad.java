// Stand-in for the MobFox SDK's loaded ad: the plugin only passes it on.
package com.adsdk.sdk;

public class Ad
{
}
