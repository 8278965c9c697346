/* Stand-in for AdMob's InterstitialAd (the Google Mobile Ads SDK is not served here): a load posts
 * onAdLoaded, or onAdFailedToLoad for an empty ad unit id, to the main looper; show() posts
 * opened, impression and closed. It stays loaded from the loaded callback until shown. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd
{
	private final Handler handler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {}

	public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
	public void setAdListener(AdListener listener) { this.listener = listener; }
	public boolean isLoaded() { return loaded; }

	public void loadAd(AdRequest request)
	{
		handler.post(() -> {
			if (adUnitId.isEmpty()) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			else { loaded = true; listener.onAdLoaded(); }
		});
	}

	public void show()
	{
		loaded = false;
		handler.post(() -> { listener.onAdOpened(); listener.onAdImpression(); listener.onAdClosed(); });
	}
}
