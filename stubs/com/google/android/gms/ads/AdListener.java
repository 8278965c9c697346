/* Stand-in for AdMob's AdListener (the Google Mobile Ads SDK is not served here): the ad events,
 * each empty until overridden. */
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void onAdLoaded() {}
	public void onAdFailedToLoad(int errorCode) {}
	public void onAdOpened() {}
	public void onAdImpression() {}
	public void onAdClicked() {}
	public void onAdLeftApplication() {}
	public void onAdClosed() {}
}
