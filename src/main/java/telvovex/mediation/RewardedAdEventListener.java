package telvovex.mediation;

/**
 * Receives AdMobMediator's rewarded video events, each with the ad unit id, on the UI thread.
 */
public interface RewardedAdEventListener
{
	void onRewardedVideoAdLoaded(String id);
	void onRewardedVideoAdOpened(String id);
	void onRewardedVideoStarted(String id);
	void onRewardedVideoAdClosed(String id);
	void onRewarded(String id, RewardedItem reward);
	void onRewardedVideoAdLeftApplication(String id);
	void onRewardedVideoAdFailedToLoad(String id, int errorCode);
}
