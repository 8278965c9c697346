package telvovex.gpg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.achievement.Achievement;
import com.google.android.gms.games.achievement.AchievementBuffer;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardVariant;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * Kept through shrinking because native code calls into this class and receives its native
 * callbacks.
 */
@Keep
public class GPGInterface implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener 
{

	/* Constants */	
	private static final int CONN_STATUS_OFFLINE = 0;
	private static final int CONN_STATUS_CONNECTING = 1;
	private static final int CONN_STATUS_ONLINE = 2;
	
	
    /* GPG Things */
    private static int RC_SIGN_IN = 9001;
    private static int REQUEST_ACHIEVEMENTS = 8091;
    private static int REQUEST_LEADERBOARD = 8092;

	
    /* Instance Variables */
	private Activity _activity;
	private GoogleApiClient _googleAPI;
	private boolean _resolvingConnectionFailure = false;
	private boolean _wantsConnection = false;
	private int _connectionStatus = CONN_STATUS_OFFLINE;
			
	GPGInterface()
	{
		log( "New GPGInterface created" );		
	}
	
	public boolean isConnected()
	{
		// Relies on the tracked status, which is set ONLINE only in onConnected, not on the
		// client's own state.
		return ( isAPIValid() && _connectionStatus == CONN_STATUS_ONLINE );
	}
	
	public void signOut()
	{
		_wantsConnection = false;

		if ( isAPIValid() )
		{
			// Errors from sign-out are swallowed, so this never throws to the caller, and the client
			// is disconnected all the same.
			try
			{
				if ( _googleAPI.isConnected() || _googleAPI.isConnecting() )
				{
					Games.signOut( _googleAPI );
					disconnect();
				}
			}
			catch( Exception e ) { disconnect(); }
		}		
	}
	
	public String getPlayerName()
	{
		String playerDisplayName = null;

		if ( canUseAPI() )
		{
			Player plr = Games.Players.getCurrentPlayer( _googleAPI );

			if ( plr != null )
			{
				playerDisplayName = plr.getDisplayName();
			}
		}

		// Null when not connected or when no current player is returned.
		return playerDisplayName;
	}
	
	public void loadAchievements( final long callbackID )
	{
		log( "loadAchievements( " + callbackID + " )" );

		if ( !canUseAPI() )
		{
			// Without a usable client only the terminating null message is sent, which the caller
			// sees as an empty list.
			onAchievementLoaded(callbackID, null, false);
		}
		else
		{

			 Games.Achievements.load(_googleAPI, true).setResultCallback(new ResultCallback<Achievements.LoadAchievementsResult>(){
				 @Override
				 public void onResult (Achievements.LoadAchievementsResult result ) {

					 if (!result.getStatus().isSuccess() )
					 {
						 onAchievementLoaded(callbackID, null, false);
						 return;
					 }

					 AchievementBuffer achievements = result.getAchievements();

					 int loopCount = achievements.getCount();
					 for( int i = 0; i < loopCount; ++i )
					 {
						 Achievement ach = achievements.get( i );
						 String achievementID = ach.getAchievementId();

						 // Sanity check
						 if ( achievementID == null )
						 {
							 log( "Null Achievement. Skipping..." );
						 }
						 else
						 {
							 // Only STATE_UNLOCKED reports true; revealed and hidden achievements
							 // both report false.
							 onAchievementLoaded( callbackID, achievementID, (ach.getState() == Achievement.STATE_UNLOCKED) );
						 }
					 }

					 achievements.release();
					 log( "Finished sending achievement data" );

					 // Now that we've looped all the achievements, send a null message, as this represents we're finished.
					 onAchievementLoaded(callbackID, null, false);
					 return;
				 }
			 });
		}       
	}

	public void incrementAchievement(String ach_id, int inc)
    {
    // Increments and unlocks while disconnected are dropped, not queued.
    if(canUseAPI()){
		Games.Achievements.increment(_googleAPI, ach_id, inc);
		}
	}
	
	public void unlockAchievement( String ach_id )
	{
		log( "unlockAchievement( " + ach_id + " )" );

		if ( canUseAPI() )
		{
			Games.Achievements.unlock(_googleAPI, ach_id);
		}
	}
	
	public void showAchievements()
    {
		log( "showAchievements()" );

		if ( canUseAPI() && _activity != null )
		{
			_activity.startActivityForResult(Games.Achievements.getAchievementsIntent(_googleAPI), REQUEST_ACHIEVEMENTS);
		}
	}

	public void showLeaderboard( String leadboardID )
	{
		if ( canUseAPI() && _activity != null && leadboardID != null )
		{
			_activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(_googleAPI, leadboardID, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC), REQUEST_LEADERBOARD);
		}
	}
	
	public void submitScore( String leadboardID, long score  )
	{
		log( "submitScore( " + leadboardID + ", " + score + " )" );

		if ( canUseAPI() && leadboardID != null )
		{
			Games.Leaderboards.submitScore(_googleAPI, leadboardID, score );
		}

	}
	
	public void submitScoreWithCallback( final String leadboardID, final long score, final long callbackID )
	{
		log( "submitScoreWithCallback( " + leadboardID + ", " + score + ", " 
		     + callbackID + " )" );

        // A callbackID of 0 means no callback: the score is sent fire-and-forget and
        // onPlayerScoreSubmitted is never called.
        if ( callbackID == 0 )
        {
        	this.submitScore( leadboardID, score );
        } 
        else 
        {
		    // If the client is unusable, the ID is null or the score is not positive, nothing is
		    // submitted and no callback is sent.
		    if ( canUseAPI() && leadboardID != null && score > 0)
		    {
			    Games.Leaderboards.submitScoreImmediate( _googleAPI, leadboardID, score).setResultCallback( new ResultCallback<Leaderboards.SubmitScoreResult>(){
			            @Override
			            public void onResult( Leaderboards.SubmitScoreResult result ) {
				            boolean succeeded = result.getStatus().isSuccess();
					        onPlayerScoreSubmitted( callbackID, leadboardID, succeeded );		            
				        }    			
				      }
				    );
		    }
        }
	}

	public void getCurPlayerRankForLeaderboard( final String leadboardID, final long callbackID )
	{
		log( "getCurPlayerRankForLeaderboard( " + leadboardID + ", " + callbackID + " )" );
		
		// With no activity, no callback is sent at all, not even a failure.
		if ( _activity != null )
		{
			if ( canUseAPI() && leadboardID != null )
			{
				 Games.Leaderboards.loadCurrentPlayerLeaderboardScore( _googleAPI, leadboardID, LeaderboardVariant.TIME_SPAN_ALL_TIME, LeaderboardVariant.COLLECTION_PUBLIC ).setResultCallback( new ResultCallback<Leaderboards.LoadPlayerScoreResult>(){
					public void onResult( Leaderboards.LoadPlayerScoreResult result ) {

						boolean succeeded = result.getStatus().isSuccess();
						// Rank 0 is reported whenever the load fails.
						long rank = 0;
						
						if ( succeeded )
						{
						     LeaderboardScore score = result.getScore();
						     // A player with no score on the board has no rank, and 0 is reported.
		                     rank = ( score != null ) ? score.getRank() : 0;
						}
						
						onPlayerScoreRetrieved( callbackID, leadboardID, succeeded, rank );
					}					
				 });
			}
			else if ( _activity != null )
			{
				onPlayerScoreRetrieved( callbackID, leadboardID, false, 0 );
			}
		}
	}

	private void initAPI()
    {
		if ( _googleAPI == null && _activity != null )
		{
			log( "initAPI()" );

			GoogleApiClient.Builder builder = new GoogleApiClient.Builder(_activity, this, this);

			builder.addApi(Games.API, Games.GamesOptions.builder().build());

			log( "initAPI::builder.build()" );

			_googleAPI = builder.build();
		}
	}
	
	private void connect()
	{
		// Reuses the stored wish, so retries after a resolution keep the caller's last choice.
		connect( _wantsConnection );
	}
	
	public void connect( boolean connect )
	{
		log( "connect( " + (connect ? "true" : "false") + " )" );
		
		_wantsConnection = connect;
				
		initAPI();
		
		// Status becomes CONNECTING before connect(), which onActivityResult and the activity
		// events check. Nothing connects unless it is wished, and the guard prevents a second
		// connect on a busy client.
		if ( _wantsConnection && isAPIValid() && !_googleAPI.isConnected() && !_googleAPI.isConnecting() )
		{
			_connectionStatus = CONN_STATUS_CONNECTING;
			_googleAPI.connect();
		}
	}
		
	private void disconnect()
    {
		log( "disconnect()" );

		// The status drops to OFFLINE even when the client is idle, but the client is released
		// only if it was connected or connecting.
		_connectionStatus = CONN_STATUS_OFFLINE;

		if ( isAPIValid() && ( _googleAPI.isConnected() || _googleAPI.isConnecting() ) )
		{
			_googleAPI.disconnect();
			// Releasing the client makes initAPI build a fresh one on the next connect.
			_googleAPI = null; 
		}
    }
			
	/*#################################################################################
	 * Activity Events
	 *###############################################################################*/

	public void onActivityStart(Activity activity, boolean connect) 
	{
		log( "onActivityStart" );

		// While connecting or online, only the new activity is taken; the connection is kept.
		if ( _connectionStatus != CONN_STATUS_OFFLINE )
		{
			log( "Already connecting, keeping the connection." );
			_activity = activity;
		}
		else
		{
			_activity = activity;
			_wantsConnection = connect;
			
			if ( _wantsConnection == true )
			{
				// The connect is posted to the UI thread, the same thread the failure handling
				// runs on.
				activity.runOnUiThread( new Runnable()
                {
					public void run()
					{
						log( "onActivityStart connecting..." );
						GPGInterface.this.connect();
					}
				});
			}
		}
	}

	public void onActivityStop(Activity activity) 
	{
		log( "onActivityStop" );
		
		// The activity is released only when offline; otherwise the client and activity stay as
		// they are.
		if ( _connectionStatus != CONN_STATUS_OFFLINE )
		{
			log( "Still connecting, will not disconnect." );
		}
		else
		{
			disconnect();
			_activity = null;
		}
	}

	
	/*#################################################################################
	 * ConnectionListener
	 *###############################################################################*/

	@Override
	public void onConnected(Bundle connectionHint) 
	{
		log( "Google API CONNECTED" );
				
		_resolvingConnectionFailure = false;
		// Status is ONLINE before the native callback, so isConnected() is already true inside it.
		_connectionStatus = CONN_STATUS_ONLINE;
		onGPGConnected();
	}

	@Override
	public void onConnectionSuspended(int cause) 
	{
		// Developer Notes:
		// "The onConnectionSuspended callback provides an integer cause that lets 
		//    you know whether the connection has been lost because of service 
		//    disconnection or network error. You should use this for logging purposes 
		//    and auto-retry your connection if necessary. Just remember that the user 
		//    might have signed out or lost network connectivity in the meantime, so 
		//    make sure your UI and saved state are in sync."
		
		log( String.format( "Connection suspended with cause: %d", cause ) );

		// Disconnect first, so isConnected() is false when native code is notified.
		disconnect();
        onGPGDisconnected();
	}

	@Override
	public void onConnectionFailed(final ConnectionResult result  ) 
	{
		// Developer Notes:
		// "The onConnectionFailed callback provides a ConnectionResult object 
		//    that you can use to get the error code by calling its getErrorCode 
		//    method. You can use this error code to figure out whether the error 
		//    is recoverable and, if so, what call to make next.										
        //
		//  Note: it's important to store the state of the _resolvingConnectionFailure 
		//        flag. If true, any subsequent `onConnectionFailure` callbacks 
		//        should be ignored as you should wait for this attempt to resolve 
		//        itself. "

		log( "(GPGInterface Java) Connection Failed with result: " + result.toString() );

		// The flag blocks a second resolution while one is pending; it is cleared in onConnected,
		// in onActivityResult for RC_SIGN_IN and when the resolution cannot be started, so an
		// abandoned resolution keeps later failures ignored.
		if ( !_resolvingConnectionFailure && _activity != null )
		{			
            _activity.runOnUiThread( new Runnable()
            {
				public void run() {					
					log( "(GPGInterface Java) Handling Result..." );
					
                    if ( result.hasResolution() ) 
                    {
                        // Set before launching the resolution, so a failure callback arriving
                        // while the sign-in screen is up is ignored.
                        _resolvingConnectionFailure = true;
	                    try 
	                    {
						    // Attempt to resolve the issue with Google's code
	                    	result.startResolutionForResult(_activity, RC_SIGN_IN);
	                    } 
	                    catch (IntentSender.SendIntentException e) 
	                    {
	                        // this is a rare kind of failure, but we'll just attempt to reconnect
	                        _resolvingConnectionFailure = false;
	                    	connect();
	                    }
                    } 
                    else 
                    {
				        // Let Google's service show an error dialog
				        int errCode = result.getErrorCode();
				        
				        // no reason to stay connected
				        disconnect();

				        // RC_SIGN_IN is reused so the error dialog's result also returns through
				        // onActivityResult and clears the resolution flag.
				        Dialog errDialog = GooglePlayServicesUtil.getErrorDialog(errCode, _activity, RC_SIGN_IN);
				        if (errDialog != null)
				        {
					        errDialog.show();
				        }			        
                    }
				}            	
            });	        
	    }		
	}
	
	public void onActivityResult( int requestCode, int resultCode, Intent data )
    {
		log( "onActivityResult: " + requestCode + " : " + resultCode );

		 if ( requestCode == RC_SIGN_IN )
		 {
			 _resolvingConnectionFailure = false;
			    
			 // A resolution result is acted on only while a connect is still in progress; after
			 // disconnect() the status is OFFLINE and the result is only logged.
			 if ( _connectionStatus != CONN_STATUS_CONNECTING ) 
			 {
				 log( "Unexpected connection status. Perhaps a disconnect was issued before the resolution was performed." );
			 } 
			 else 
			 {
				// Convenience enumerations for readability
				final int STATUS_OK = -1;
				final int STATUS_RESOLVED = 10001;
				final int STATUS_CANCELLED = 0;
				
			   // -1 and 0 match Activity.RESULT_OK and Activity.RESULT_CANCELLED.
			   switch( resultCode )
			   {
			   case STATUS_OK:
				    connect();
				    break;
					
			   case STATUS_RESOLVED:            		
				    connect();
				    break;
				    			    			 
			   case STATUS_CANCELLED:
				    // Clearing the wish stops later connect() calls from retrying after the user
				    // cancelled.
				    _wantsConnection = false;
				     disconnect();
				     break;
				    
				default:
					// Nothing was resolved and we're still in a disconnected state. 
					_wantsConnection = false;
					disconnect();
					break;
					
			   } 
			 
			 }
		 }				
    }
		
	/*#################################################################################
	 * Utility functions...
	 *###############################################################################*/

	private void log( String str )
	{
		Log.d( "GPGInterface", str );
	}
	
	private boolean isAPIValid()
	{
		return _googleAPI != null;
	}
	
	private boolean canUseAPI()
	{
		return (_googleAPI != null && _googleAPI.isConnected());
	}

	
	/*#################################################################################
	 * JNI
	 *###############################################################################*/

	private native void onGPGConnected();
    private native void onGPGDisconnected();
    private native void onAchievementLoaded(long callbackID, String achID, boolean unlocked);
    private native void onPlayerScoreSubmitted(long callbackID, String leadboardID, boolean succeeded);
    private native void onPlayerScoreRetrieved(long callbackID, String leadboardID, boolean succeeded, long score );
}
