/* Stand-in for AdMob's banner AdView (the Google Mobile Ads SDK is not served here): a plain view
 * whose load posts onAdLoaded, or onAdFailedToLoad for an empty ad unit id, to the main looper.
 * destroy() ends its callbacks. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class AdView extends View
{
	private String adUnitId;
	private AdListener listener;
	private boolean destroyed;

	public AdView(Context context) { super(context); }

	public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }
	public void setAdSize(AdSize size) {}
	public void setAdListener(AdListener listener) { this.listener = listener; }

	public void loadAd(AdRequest request)
	{
		new Handler(Looper.getMainLooper()).post(() -> {
			if (destroyed) return;
			if (adUnitId.isEmpty()) listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
			else listener.onAdLoaded();
		});
	}

	public void destroy() { destroyed = true; }
}
