package telvovex.mediation;

import com.google.android.gms.ads.InterstitialAd;

/**
 * An interstitial ad that AdMobMediator tracks under its ad unit id.
 */
public class InterstitialAdInfo
{
	String id;
	InterstitialAd ad;
	
	public InterstitialAdInfo(String id, InterstitialAd ad)
	{
		this.id = id;
		this.ad = ad;
	}
}
