// Stand-in for the MdotM SDK's ad sizes, in dp.
package com.mdotm.android.utils;

public class MdotMAdSize
{
	public static final MdotMAdSize BANNER_320_50 = new MdotMAdSize(320, 50);

	public final int width;
	public final int height;

	private MdotMAdSize(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString()
	{
		return width + "x" + height;
	}
}
