package telvovex.mediation;

/**
 * Receives AdMobMediator's banner events, each with the banner's ad unit id, on the UI thread.
 */
public interface BannerAdEventListener
{
	void onAdLoaded(String id);
	void onAdOpened(String id);
	void onAdClosed(String id);
	void onAdClicked(String id);
	void onAdImpression(String id);
	void onAdLeftApplication(String id);
	void onAdFailedToLoad(String id, int errorCode);
}
