/* Stand-in for AdMob's MobileAds (the Google Mobile Ads SDK is not served here): a new rewarded
 * video ad for each call. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) { return new RewardedVideoAd(); }
}
