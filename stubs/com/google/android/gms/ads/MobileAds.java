/* Stand-in for AdMob's MobileAds (the Google Mobile Ads SDK is not served here): one rewarded
 * video ad for the process, handed to every caller. */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
	private static final RewardedVideoAd rewardedVideoAd = new RewardedVideoAd();

	public static RewardedVideoAd getRewardedVideoAdInstance(Context context) { return rewardedVideoAd; }
}
