// Stand-in for Google Mobile Ads' AdSize, in dp; -1 is the full width and -2 an automatic height.
package com.google.android.gms.ads;

public final class AdSize
{
	public static final AdSize BANNER = new AdSize(320, 50, "BANNER");
	public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250, "MEDIUM_RECTANGLE");
	public static final AdSize FULL_BANNER = new AdSize(468, 60, "FULL_BANNER");
	public static final AdSize LEADERBOARD = new AdSize(728, 90, "LEADERBOARD");
	public static final AdSize SMART_BANNER = new AdSize(-1, -2, "SMART_BANNER");

	final int width;
	final int height;
	private final String name;

	private AdSize(int width, int height, String name)
	{
		this.width = width;
		this.height = height;
		this.name = name;
	}

	@Override
	public String toString()
	{
		return name + " " + width + "x" + height;
	}
}
