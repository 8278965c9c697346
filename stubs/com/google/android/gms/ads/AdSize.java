/* Stand-in for AdMob's AdSize (the Google Mobile Ads SDK is not served here). */
package com.google.android.gms.ads;

public class AdSize
{
	public static final AdSize SMART_BANNER = new AdSize();
}
