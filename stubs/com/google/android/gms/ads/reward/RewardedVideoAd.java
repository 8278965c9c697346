/* Stand-in for AdMob's RewardedVideoAd (the Google Mobile Ads SDK is not served here): a load
 * posts loaded, or failed for an empty ad unit id, to the main looper; show() posts opened,
 * started, rewarded with a fixed item of 10 "coins", and closed. It stays loaded from the loaded
 * callback until shown. */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd
{
	private static final RewardItem REWARD = new RewardItem()
	{
		public String getType() { return "coins"; }
		public int getAmount() { return 10; }
	};

	private final Handler handler = new Handler(Looper.getMainLooper());
	private RewardedVideoAdListener listener;
	private boolean loaded;

	public void setRewardedVideoAdListener(RewardedVideoAdListener listener) { this.listener = listener; }
	public boolean isLoaded() { return loaded; }

	public void loadAd(String adUnitId, AdRequest request)
	{
		handler.post(() -> {
			loaded = !adUnitId.isEmpty();
			if (loaded) listener.onRewardedVideoAdLoaded();
			else listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
		});
	}

	public void show()
	{
		loaded = false;
		handler.post(() -> {
			listener.onRewardedVideoAdOpened();
			listener.onRewardedVideoStarted();
			listener.onRewarded(REWARD);
			listener.onRewardedVideoAdClosed();
		});
	}
}
