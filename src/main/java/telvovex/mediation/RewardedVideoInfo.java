package telvovex.mediation;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * A rewarded video ad that AdMobMediator tracks under its ad unit id.
 */
public class RewardedVideoInfo
{
	String id;
	RewardedVideoAd ad;
	
	public RewardedVideoInfo(String id, RewardedVideoAd ad)
	{
		this.id = id;
		this.ad = ad;
	}
}
