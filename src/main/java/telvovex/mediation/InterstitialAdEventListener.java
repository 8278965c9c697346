package telvovex.mediation;

/**
 * Receives AdMobMediator's interstitial events, each with the ad unit id, on the UI thread.
 */
public interface InterstitialAdEventListener
{
	void onAdLoaded(String id);
	void onAdOpened(String id);
	void onAdClosed(String id);
	void onAdClicked(String id);
	void onAdImpression(String id);
	void onAdLeftApplication(String id);
	void onAdFailedToLoad(String id, int errorCode);
}
