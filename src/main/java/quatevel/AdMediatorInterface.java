package quatevel;

import android.app.Activity;
import android.util.Log;

import telvovex.mediation.AdMobMediator;
import telvovex.mediation.InterstitialAdEventListener;

/**
 * Turns mediator callbacks into numbered events for native code. _mediator is static, so
 * constructing a second instance replaces it and moves the listener to the newest instance.
 */
public class AdMediatorInterface implements InterstitialAdEventListener
{
	// TAG
	public static String TAG = "AdMediatorInterface";
	
	// Interstitial event codes
	public static final int INTERSTITIAL_EVT_LOADED = 1;
	/**
	 * These codes are the values onInterstitialEvent receives, so renumbering one changes what
	 * native code sees.
	 */
	public static final int INTERSTITIAL_EVT_OPENED = 2;
	public static final int INTERSTITIAL_EVT_CLOSED = 3;
	public static final int INTERSTITIAL_EVT_CLICKED = 4;
	public static final int INTERSTITIAL_EVT_IMPRESSION = 5;
	public static final int INTERSTITIAL_EVT_LEFT_APP = 6;
	public static final int INTERSTITIAL_EVT_LOAD_FAIL = 7;

	// Mediator
	private static AdMobMediator _mediator = null;
	
	// Parent activity
	private Activity _activity;

	/***
	 * Initialize AdMediator
	 */
	public AdMediatorInterface(Activity activity)
	{
		Log.i(TAG, "AdMediatorInterface()");

		// Checked before the mediator is created, because every callback later needs the activity
		// to reach the UI thread.
		if(activity == null) {
			throw new NullPointerException();
		}
		_activity = activity;
		
		// Create mediator
		_mediator = AdMobMediator.initialize(activity);
		
		// Assign listener
		_mediator.setInterstitialAdListener(this);
	}
	
	/***
	 * Load interstitial ad
	 */
	public void loadInterstitial(String adUnitId)
	{
		// An instance must be constructed first; until then _mediator is null.
		Log.i(TAG, "loadInterstitial()");
		
		// Load interstitial on admob
		_mediator.loadInterstitial(adUnitId);
	}

	/***
	 * Show interstitial ad
	 */
	public void showInterstitial(String adUnitId)
	{
		Log.i(TAG, "showInterstitial()");
		
		// Show interstitial ad
		_mediator.showInterstitial(adUnitId);
	}
	
	/***
	 * Callback when an interstitial ad is loaded
	 */
	@Override
	public void onAdLoaded(final String id)
	{
		// Callbacks may arrive on any thread, so each one is posted to the UI thread before the
		// native call.
		_activity.runOnUiThread(new Runnable()
		{ @Override public void run()
			{
				onInterstitialEvent(INTERSTITIAL_EVT_LOADED, id, 0);
			}
		});
	}

	/***
	 * Callback when an interstitial ad is shown
	 */
	@Override
	public void onAdOpened(final String id)
	{
		_activity.runOnUiThread(new Runnable()
		{ @Override public void run()
			{
				onInterstitialEvent(INTERSTITIAL_EVT_OPENED, id, 0);
			}
		});
	}

	/***
	 * Callback when an interstitial ad is closed
	 */
	@Override
	public void onAdClosed(final String id)
	{
		_activity.runOnUiThread(new Runnable()
		{ @Override public void run()
			{
				onInterstitialEvent(INTERSTITIAL_EVT_CLOSED, id, 0);
			}
		});
	}

	/***
	 * Callback when an interstitial ad has been clicked
	 */
	@Override
	public void onAdClicked(final String id)
	{
		_activity.runOnUiThread(new Runnable()
		{ @Override public void run()
			{
				onInterstitialEvent(INTERSTITIAL_EVT_CLICKED, id, 0);
			}
		});
	}

	/***
	 * Callback when impression recorded
	 */
	@Override
	public void onAdImpression(final String id)
	{
		_activity.runOnUiThread(new Runnable()
		{ @Override public void run()
			{
				onInterstitialEvent(INTERSTITIAL_EVT_IMPRESSION, id, 0);
			}
		});
	}
	
	/***
	 * Callback when user has left the app
	 */
	@Override
	public void onAdLeftApplication(final String id)
	{
		_activity.runOnUiThread(new Runnable()
		{ @Override public void run()
			{
				onInterstitialEvent(INTERSTITIAL_EVT_LEFT_APP, id, 0);
			}
		});
	}

	/***
	 * Callback when an ad failed to load
	 */
	@Override
	public void onAdFailedToLoad(final String id, final int errorCode)
	{
		_activity.runOnUiThread(new Runnable()
		{ @Override public void run()
			{
				// Only this event passes the mediator's error code; all others send 0.
				onInterstitialEvent(INTERSTITIAL_EVT_LOAD_FAIL, id, errorCode);
			}
		});
	}
	
	/***
	 * Forward interstitial events to native
	 */
    private native void onInterstitialEvent(int eventCode, String id, int errorCode);
}
