/*
 * Wraps Google Mobile Ads rewarded video, interstitial and banner ads behind load and show calls
 * keyed by ad unit id, and forwards SDK callbacks to optional listeners with that id attached.
 * Every public call posts its work to the activity's UI thread, and every SDK callback is posted
 * back there before it changes state or notifies a listener, so the maps, flags and banner views
 * are only touched on that thread. Rewarded and interstitial ads are tracked in maps whose entries
 * block duplicate loads until a close or load failure removes them. The banner is one AdView plus
 * flags: loadBanner creates it, showBanner and hideBanner record the wanted state, and the
 * banner's onAdLoaded applies that state once loading ends. Instances come from initialize, which
 * stores the activity that every other method posts to.
 */
package telvovex.mediation;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.HashMap;

public class AdMobMediator 
{
    public static final String TAG = "AdMobMediator";
    
    /**
     * Set once by initialize; every method posts its work through this activity's runOnUiThread
     * and uses it as the context for new ad objects.
     */
    private Activity _activity = null;
    /**
     * Unit id of the current banner, compared in loadBanner to skip reloading the same id; cleared
     * on banner load failure so that id can be retried.
     */
    private String _bannerID = null;
    /**
     * Current banner view, replaced whenever loadBanner gets a new id and null after
     * destroyBanner.
     */
    private AdView _bannerView = null;
    /**
     * Full-screen overlay that holds _bannerView and places it by gravity; null until doShowBanner
     * first builds it, and null again after destroyBanner.
     */
    private RelativeLayout _bannerLayout = null;
    private RewardedAdEventListener _rewardedListener = null;
    private InterstitialAdEventListener _interstitialListener = null;
    private BannerAdEventListener _bannerListener = null;
    
	/**
	 * True from the start of a banner load until onAdLoaded or onAdFailedToLoad; while it is set,
	 * loadBanner ignores every call and showBanner only stores the gravity.
	 */
	private boolean _loadingBanner = false;
	/**
	 * Last show or hide request; onAdLoaded reads it to decide whether a freshly loaded banner
	 * becomes visible.
	 */
	private boolean _showBanner = false;
	/**
	 * Gravity wanted for or already applied to the banner overlay; doShowBanner compares against
	 * it to skip setGravity when nothing changed.
	 */
	private int _bannerGravity = 0;
	
	/**
	 * Keyed by ad unit id. An entry means the ad is loaded or still loading. It is removed on
	 * close or load failure.
	 */
	private HashMap<String,RewardedVideoInfo> _rewardedAds = new HashMap<String,RewardedVideoInfo>();
	/**
	 * Same entry rule as _rewardedAds, but each unit id owns its own InterstitialAd, so several
	 * ids can be tracked at once.
	 */
	private HashMap<String, InterstitialAdInfo> _interstitialAds = new HashMap<String, InterstitialAdInfo>();
	
	/**
	 * Protected so that instances are made through initialize, which sets the activity.
	 */
	protected AdMobMediator()
	{
	}	
	
	/**
	 * Rejects a null activity up front because every later call dereferences it, then starts the
	 * AppLovin SDK with the same activity before returning the new mediator.
	 */
	public static AdMobMediator initialize( Activity activity )
	{
		if ( activity == null )
		{
			throw new NullPointerException( "Must provide an Activity." );
		}

		AdMobMediator mediator = new AdMobMediator();
		mediator._activity = activity;
		AppLovinSdk.initializeSdk(activity);
		
		return mediator;
	}
	
	/**
	 * Any listener may be null or never set; every forwarded callback checks for null first and
	 * then drops the event.
	 */
	public void setRewardedAdListener( RewardedAdEventListener listener )
	{
		_rewardedListener = listener;
	}
	
	public void setInterstitialAdListener( InterstitialAdEventListener listener )
	{
		_interstitialListener = listener;
	}
	
	public void setBannerAdListener( BannerAdEventListener listener )
	{
		_bannerListener = listener;
	}
	
	//region RewardedVideoAd
	public void loadRewarded( final String id )
	{
		// A null id is logged and then ignored. Otherwise the map lookup, done on the UI thread,
		// decides between ignoring a repeat and starting a new load.
		logD("[RewardedVid] loadRewarded: %s", id);
		
		if ( id != null )
		{
			_activity.runOnUiThread( new Runnable()
			{
				public void run()
				{
					RewardedVideoInfo ad = _rewardedAds.get( id );
					
					if ( ad != null )
					{
						logD("[RewardedVid] Already have this ad loaded or loading. Ignoring call.");
					}
					else
					{
				        RewardedVideoAd videoAd = MobileAds.getRewardedVideoAdInstance(_activity);
				        // The SDK has one rewarded video ad, so loading this id replaces any other id.
				        _rewardedAds.clear();
				        
				        //Start loading it
				    	videoAd.loadAd(id, new AdRequest.Builder().build() );
				    	
				    	//Track it
						ad = new RewardedVideoInfo(id, videoAd);
						// Tracked before any callback can run, since callbacks are posted to this
						// same UI thread, so a second loadRewarded with this id while loading is
						// ignored.
						_rewardedAds.put( id, ad );
				    	
				    	//Set up listener
				    	videoAd.setRewardedVideoAdListener( new RewardedVideoAdListener()
						{
							// Each callback below logs, then posts the forwarding to the UI
							// thread; the id captured from loadRewarded tags every event.
							public void onRewardedVideoAdLoaded()
							{
								logD("[RewardedVid] Loaded");
								
				    			if ( _rewardedListener != null )
				    			{
				        			_activity.runOnUiThread( new Runnable()
				        			{
				    	    			public void run()
				    	    			{
				    	    				_rewardedListener.onRewardedVideoAdLoaded(id);
				    	        		}
				    	    		});
				    			}
							}

							public void onRewardedVideoAdOpened()
							{
								logD("[RewardedVid] Opened");
								
				    			if ( _rewardedListener != null )
				    			{
				        			_activity.runOnUiThread( new Runnable()
				        			{
				    	    			public void run()
				    	    			{
				    	    				_rewardedListener.onRewardedVideoAdOpened(id);
				    	        		}
				    	    		});
				    			}
							}

							public void onRewardedVideoStarted()
							{
								logD("[RewardedVid] Started");
								
				    			if ( _rewardedListener != null )
				    			{
				        			_activity.runOnUiThread( new Runnable()
				        			{
				    	    			public void run()
				    	    			{
				    	    				_rewardedListener.onRewardedVideoStarted(id);
				    	        		}
				    	    		});
				    			}
							}

							// Closing removes the entry on the UI thread before notifying, so the
							// listener can call loadRewarded with the same id and have it load
							// again.
							public void onRewardedVideoAdClosed()
							{
								logD("[RewardedVid] Closed");
								
				        		_activity.runOnUiThread( new Runnable()
				        		{
				    	    		public void run()
				    	    		{
				    	    			_rewardedAds.remove(id);
				    	    			
				    	    			if ( _rewardedListener != null )
				    	    			{
				    	    				_rewardedListener.onRewardedVideoAdClosed(id);
				    	    			}
				    	        	}
				    	    	});
							}

							// The SDK reward is copied into a RewardedItem before posting, so
							// listeners receive this package's type rather than the SDK's.
							public void onRewarded(final RewardItem rewardItem)
							{
								logD("[RewardedVid] REWARDED!");
								
				    			if ( _rewardedListener != null )
				    			{
				    				final RewardedItem reward = new RewardedItem( rewardItem.getType(), rewardItem.getAmount() );
				    				
				        			_activity.runOnUiThread( new Runnable()
				        			{
				    	    			public void run()
				    	    			{
				    	    				_rewardedListener.onRewarded(id, reward);
				    	        		}
				    	    		});
				    			}
							}

							public void onRewardedVideoAdLeftApplication()
							{
								logD("[RewardedVid] Left App");
								
				    			if ( _rewardedListener != null )
				    			{
				        			_activity.runOnUiThread( new Runnable()
				        			{
				    	    			public void run()
				    	    			{
				    	    				_rewardedListener.onRewardedVideoAdLeftApplication(id);
				    	        		}
				    	    		});
				    			}
							}

							public void onRewardedVideoAdFailedToLoad(final int errorCode)
							{
								logD("[RewardedVid] Failed to load( %d )", errorCode);
								
				        		_activity.runOnUiThread( new Runnable()
				        		{
				    	    		public void run()
				    	    		{
				    	    			// Removing the entry lets a later loadRewarded retry this
				    	    			// id; the error code is passed on unchanged.
				    	    			_rewardedAds.remove( id );
				    	    			if ( _rewardedListener != null )
				    	    			{
				    	    				_rewardedListener.onRewardedVideoAdFailedToLoad(id, errorCode);
				    	    			}
				    	        	}
				    	    	});
							}
						});					
					}
				}
			});
		}
	}
	
	/**
	 * Shows only an ad tracked under this id that reports itself loaded; for a null id, an unknown
	 * id or one still loading, the call does nothing and no callback fires.
	 */
	public void showRewarded( final String id )
	{
		if ( id != null )
		{
			_activity.runOnUiThread( new Runnable()
			{
    			public void run()
    			{
    		        RewardedVideoInfo info = _rewardedAds.get( id );
    				
    		        if ( info != null && info.ad.isLoaded() )
    		        {
        		        info.ad.show();
    		        }
    			}
    		});
		}
	}
	//endregion
	
	//region InterstitialAd
	public void loadInterstitial( final String unitId )
	{
		// Mirrors loadRewarded: a null id is ignored, and an id already tracked, whether loaded or
		// loading, is not requested again.
		logD("[InterstitialAd] loadInterstitial: %s", unitId);
		
		if ( unitId != null )
		{
			_activity.runOnUiThread( new Runnable()
			{
				public void run()
				{
					InterstitialAdInfo info = _interstitialAds.get( unitId );
					
					if ( info != null )
					{
						logD("[InterstitialAd] Already have this ad loaded or loading. Ignoring call.");
					}
					else
					{
						InterstitialAd ad = new InterstitialAd( _activity );
						ad.setAdUnitId(unitId);
						_interstitialAds.put( unitId, new InterstitialAdInfo( unitId, ad ) );
						// This code already runs on the UI thread, so initInterstitialAdListener
						// runs its body at once and the listener is attached before loadAd starts
						// the request.
						initInterstitialAdListener( unitId, ad );
						
						AdRequest request = new AdRequest.Builder().build();
						ad.loadAd( request );
					}
				}
			});
		}
	}
	
	public void showInterstitial( final String unitId )
	{
		// Shows only when the unit id is tracked and its ad reports loaded; a call made while the
		// ad is still loading is dropped, not deferred.
		logD("[InterstitialAd] showInterstitial()");
		
		if ( unitId != null )
		{
			_activity.runOnUiThread( new Runnable()
			{
				public void run()
				{
					InterstitialAdInfo info = _interstitialAds.get( unitId );
					if ( info != null && info.ad.isLoaded() )
					{
						logD("[InterstitialAd] showInterstitial: Showing...");
						info.ad.show();
					}
				}
			});
		}
	}
	//endregion
	
	//region BannerAd
    public void loadBanner( final String id, int location )
    {
    	// The whole body runs on the UI thread, where _loadingBanner serializes loads: a call made
    	// while a banner is loading is dropped, id included.
    	_activity.runOnUiThread( new Runnable()
		{
			public void run()
			{
				if(!_loadingBanner)
				{
					logD( "Banner: loadBanner()" );

					// Reloads only when the id differs from the current one. Example:
					// loadBanner("a") twice loads once; loadBanner(null) after "a" destroys the
					// banner and loads nothing.
					if( id == null ? _bannerID != null : !id.equals( _bannerID ) )
					{
						_bannerID = id;

						// Already on the UI thread, so destroyBanner runs its body immediately and
						// the old view and overlay are gone before the new view is assigned below.
						destroyBanner();

						if( id != null )
						{
							_loadingBanner = true;

							logD( "Banner: Loading with id %s", id );
							AdView view = new AdView( _activity );
							view.setAdUnitId( id );
							// SMART_BANNER lets the SDK size the banner to the screen width.
							view.setAdSize( AdSize.SMART_BANNER );
							view.setAdListener( bannerAdListener( id ) );
							// Load New Ad Request
							logD( "Banner: Will load ad" );
							AdRequest request = new AdRequest.Builder().build();
							view.loadAd( request );
							// The new view is not in any layout yet; doShowBanner adds it after it
							// loads, and only if a show was requested.
							_bannerView = view;

							logD( "Banner: Loading..." );
						}
					}
				}
			}
		});
    }    
    
    public void showBanner( final int location )
    {
	   	_activity.runOnUiThread( new Runnable()
		{
			public void run()
			{
		    	logD( "Banner: showBanner()" );
		    	_showBanner = true;
		    	// Location 1 gives top center; any other value, 0 included, gives bottom center.
		    	int gravity = Gravity.BOTTOM | Gravity.CENTER;
		    	
		    	switch ( location )
		    	{
			    	case 1:    gravity = Gravity.TOP | Gravity.CENTER;        break;    // 1 = Top Center    
		    	}
		    	
		    	// While loading, or before any banner was loaded, only the gravity is saved.
		    	// onAdLoaded later calls doShowBanner with it.
		    	if ( _loadingBanner || _bannerView == null )
		    	{
		    		_bannerGravity = gravity;
		    	}
		    	else
		    	{
		            doShowBanner( gravity );
		    	}
			}
		});
    }

    public void hideBanner()
    {
		_activity.runOnUiThread( new Runnable()
		{
			public void run()
			{
		    	logD( "Banner: hideBanner()" );

		    	// Clearing the flag keeps a banner that finishes loading later hidden. The overlay
		    	// stays attached, so a later showBanner only has to make the view visible again.
		    	_showBanner = false;
		    	
		        if ( _bannerView != null )
		    	{
		    	    _bannerView.setVisibility( View.INVISIBLE );
		    	}
		    }
		});
    }

    public void destroyBanner()
    {
		_activity.runOnUiThread( new Runnable()
		{
			public void run()
			{
		    	logD( "Banner: destroyBanner()" );

		    	// Taking the overlay out lets doShowBanner build a new one around the next view.
		        if ( _bannerLayout != null )
		    	{
		    	    ( (ViewGroup) _bannerLayout.getParent() ).removeView( _bannerLayout );
		    	    _bannerLayout = null;
		    	}

		        // After destroy the view is nulled, so showBanner only stores the gravity until
		        // loadBanner creates a new view.
		        if ( _bannerView != null )
		    	{
		    	    _bannerView.destroy();
		    	    _bannerView = null;
		    	}
		    }
		});
    }
    
    /**
     * Expects _bannerView to be non-null. Builds the overlay on first use and adds the current
     * view to it; later calls only update gravity. destroyBanner discards overlay and view
     * together.
     */
    private void doShowBanner(final int gravity )
    {	
    	logD("doShowBanner()");
    	
    	_activity.runOnUiThread( new Runnable()
    	{
    		public void run()
    		{
				if ( _bannerLayout == null )
				{
				    _bannerLayout = new RelativeLayout( _activity );
				    _bannerLayout.setGravity( gravity );
				    // The overlay fills the activity and sits on top of its content, so gravity
				    // inside it positions the banner over the app's own views.
				    RelativeLayout.LayoutParams parentParams = new RelativeLayout.LayoutParams( RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT );
				    _activity.addContentView ( _bannerLayout, parentParams );
				    
					_bannerLayout.addView( _bannerView );
                    _bannerLayout.bringToFront();  
				}
				else if ( _bannerGravity != gravity )
				{
					_bannerLayout.setGravity( gravity );
				}
				
				//Update the location
				_bannerGravity = gravity;

				// Visibility is set on every call, so this also undoes an earlier hideBanner.
				_bannerView.setVisibility( View.VISIBLE );
			}
		});	    	
    }    
	//endregion

	//Listeners
	private void initInterstitialAdListener( final String id, final InterstitialAd ad )
	{
    	_activity.runOnUiThread( new Runnable()
		{
			public void run()
			{
		        AdListener adListener =  new AdListener()
		        {
		            // Every interstitial callback posts to the UI thread and forwards with the
		            // captured unit id; only close and load failure also drop the map entry.
		            public void onAdClosed()
		            {
		                logD("[InterstitialAd] onAdClosed");
		                _activity.runOnUiThread( new Runnable()
		                {
		                    public void run()
		                    {
		                        // Removing the entry frees the unit id for another
		                        // loadInterstitial.
		                        _interstitialAds.remove(id);
		                        if ( _interstitialListener != null )
		                        {
		                        	_interstitialListener.onAdClosed(id);
		            			}
		                    }	            		
	            		} );
		            }
		
		            public void onAdFailedToLoad( final int errorCode )
		            {
		                logD("[InterstitialAd] onAdFailedToLoad ( %d )", errorCode);
		                _activity.runOnUiThread( new Runnable()
		                {
		                    public void run()
		                    {
		                        // Removing the entry on failure lets loadInterstitial retry the
		                        // same unit id.
		                        _interstitialAds.remove(id);
		                        if ( _interstitialListener != null )
		                        {
		                        	_interstitialListener.onAdFailedToLoad(id, errorCode);
		                        }
		                    }	            		
	            		} );
		            }
		
		            public void onAdLeftApplication()
		            {
		                logD("[InterstitialAd] onAdLeftApplication");
		                _activity.runOnUiThread( new Runnable()
	                	{
		                    public void run()
		                    {
		                        if ( _interstitialListener != null )
		                        {
		                        	_interstitialListener.onAdLeftApplication(id);
		                        }
		                    }		            		
	            		} );
		            }
		
		            public void onAdOpened()
		            {
		                logD("[InterstitialAd] onAdOpened");
		                _activity.runOnUiThread( new Runnable()
		                {
		                    public void run()
		                    {
		                        if ( _interstitialListener != null )
		                        {
		                        	_interstitialListener.onAdOpened(id);
		                        }
		                    }		            		
	            		} );
		            }
		
		            public void onAdLoaded()
		            {
		                logD("[InterstitialAd] onAdLoaded");
		                _activity.runOnUiThread( new Runnable()
		                {
		                    public void run()
		                    {
		                        if ( _interstitialListener != null )
		                        {
		                        	_interstitialListener.onAdLoaded(id);
		                        }
		                    }		            		
	            		} );
		            }
		            
		            public void onAdClicked()
		            {
		                logD("[InterstitialAd] onAdClicked");
		                _activity.runOnUiThread( new Runnable()
		                {
		                    public void run()
		                    {
		                        if ( _interstitialListener != null )
		                        {
		                        	_interstitialListener.onAdClicked(id);
		                        }
		                    }		            		
	                	} );
		            }
		            
		            public void onAdImpression()
		            {
		                logD("[InterstitialAd] onAdImpression");
		                _activity.runOnUiThread( new Runnable()
		                {
		                    public void run()
		                    {
		                        if ( _interstitialListener != null )
		                        {
		                        	_interstitialListener.onAdImpression(id);
		                        }
		                    }		            		
	                	} );
		            }        	
		        };
		        
		        ad.setAdListener( adListener );
			}
			
		});
	}

    /**
     * A fresh listener is built per load and captures the id, so events from a banner that was
     * later replaced still carry that banner's id.
     */
    private AdListener bannerAdListener( final String id )
    {
        return new AdListener()
        {
            public void onAdClosed()
            {
                logD("[BannerAd] onAdClosed");
                _activity.runOnUiThread( new Runnable()
                {
                    public void run()
                    {
                        if ( _bannerListener != null )
                        {
                        	_bannerListener.onAdClosed(id);
                        }
                    }            		
        		} );
            }

            public void onAdLoaded()
            {
                logD("[BannerAd] onAdLoaded");
                _activity.runOnUiThread( new Runnable()
                {
                    public void run()
                    {
                    	// Clears the in-flight flag first so loadBanner works again, then applies
                    	// the last request: show uses the gravity stored by showBanner, and hide
                    	// runs hideBanner at once because this is the UI thread.
                    	_loadingBanner = false;
                    	
                    	if ( _showBanner )
                    	{
                    		doShowBanner( _bannerGravity );
                    	}
                    	else
                    	{
                    		hideBanner();
                    	}
                    	
                        if ( _bannerListener != null )
                        {
                        	_bannerListener.onAdLoaded(id);
                        }
                    }            		
        		} );
            }

            public void onAdFailedToLoad( final int errorCode )
            {
                logD("[BannerAd] onAdFailedToLoad");
                _activity.runOnUiThread( new Runnable()
                {
                    public void run()
                    {
                    	// Clears the in-flight flag and the failed id so loadBanner can be called
                    	// again, with this id too.
                    	_loadingBanner = false;
                    	_bannerID = null;
                    	
                        if ( _bannerListener != null )
                        {
                        	_bannerListener.onAdFailedToLoad(id, errorCode);
                        }
                    }            		
        		} );
            }

            public void onAdLeftApplication()
            {
                logD("[BannerAd] onAdLeftApplication");
                _activity.runOnUiThread( new Runnable()
                {
                    public void run()
                    {
                        if ( _bannerListener != null )
                        {
                        	_bannerListener.onAdLeftApplication(id);
                        }
                    }            		
        		} );
            }
            
            public void onAdOpened()
            {
                logD("[BannerAd] onAdOpened");
                _activity.runOnUiThread( new Runnable()
                {
                    public void run()
                    {
                        if ( _bannerListener != null )
                        {
                        	_bannerListener.onAdOpened(id);
                        }
                    }            		
        		} );
            }
            
            public void onAdClicked()
            {
                logD("[BannerAd] onAdClicked");
                _activity.runOnUiThread( new Runnable()
                {
                    public void run()
                    {
                        if ( _bannerListener != null )
                        {
                        	_bannerListener.onAdClicked(id);
                        }
                    }            		
                	} );
            }
            
            public void onAdImpression()
            {
                logD("[BannerAd] onAdImpression");
                _activity.runOnUiThread( new Runnable()
                {
                    public void run()
                    {
                        if ( _bannerListener != null )
                        {
                        	_bannerListener.onAdImpression(id);
                        }
                    }            		
                	} );
            }        	
        };
    }    
    
	private void log(String format, final Object... args)
	{
	    String msg = String.format( format, args );
		
		Log.i(TAG, msg );
	}
	
	private void logD(String format, final Object... args)
	{
	    // Formats the message with String.format and logs it at debug level under TAG.
	    String msg = String.format( format, args );
	    Log.d(TAG, msg );
	}
}
