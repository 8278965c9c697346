/* Stand-in for AdMob's RewardItem (the Google Mobile Ads SDK is not served here). */
package com.google.android.gms.ads.reward;

public interface RewardItem
{
	String getType();
	int getAmount();
}
