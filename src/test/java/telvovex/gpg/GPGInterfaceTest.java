/*
 * Tests GPGInterface sign-in, achievements, leaderboards and connection failures. The device
 * accounts are controlled through Robolectric's ShadowAccountManager, and results are read from
 * the native calls recorded in ShadowGPGInterface. signIn replaces all accounts with one player
 * and asserts the connected callback, so the steps after it run signed in. nativeCalls idles the
 * main looper before it drains the static list, so anything posted there has been recorded.
 */
package telvovex.gpg;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAccountManager;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Achievements and scores stay in memory for the process, so each test signs in its own players
 * and uses its own boards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGPGInterface.class)
public class GPGInterfaceTest
{
	private Activity activity;
	private ShadowAccountManager accounts;
	private GPGInterface gpg;

	@Before
	public void setUp()
	{
		// The recorded calls are static, so each test clears them first.
		ShadowGPGInterface.calls.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		accounts = shadowOf(AccountManager.get(activity));
		gpg = new GPGInterface();
	}

	/** The native calls made since the last look, once the main looper is idle. */
	private List<String> nativeCalls()
	{
		shadowOf(Looper.getMainLooper()).idle();
		List<String> calls = new ArrayList<>(ShadowGPGInterface.calls);
		ShadowGPGInterface.calls.clear();
		return calls;
	}

	private void signIn(String player)
	{
		// Removing the other accounts first makes the named player the only one. The tests expect
		// onActivityStart with true to connect at once and report onGPGConnected.
		accounts.removeAllAccounts();
		accounts.addAccount(new Account(player, "com.google"));
		gpg.onActivityStart(activity, true);
		assertEquals(List.of("onGPGConnected()"), nativeCalls());
	}

	@Test
	public void signsInWithTheDeviceAccountAndSignsOut()
	{
		signIn("ada@example.com");
		assertTrue(gpg.isConnected());
		assertEquals("ada@example.com", gpg.getPlayerName());

		gpg.signOut();
		gpg.onActivityStop(activity);
		assertFalse(gpg.isConnected());
		assertNull(gpg.getPlayerName());
	}

	@Test
	public void achievementsAreUnlockedIncrementedLoadedAndShown()
	{
		signIn("achiever@example.com");
		gpg.unlockAchievement("ach-won");
		gpg.incrementAchievement("ach-steps", 2);
		gpg.loadAchievements(3);
		// ach-won was unlocked. ach-steps was only incremented by 2, so it reports false. The
		// null-id entry closes the list, and all three carry callback id 3.
		assertEquals(List.of("onAchievementLoaded(3, ach-won, true)", "onAchievementLoaded(3, ach-steps, false)",
				"onAchievementLoaded(3, null, false)"), nativeCalls());

		gpg.showAchievements();
		// showAchievements starts an activity for result, expected with request code 8091.
		assertEquals(8091, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void scoresAreSubmittedRankedAndShown()
	{
		signIn("first@example.com");
		gpg.submitScoreWithCallback("board-rank", 500, 1);
		assertEquals(List.of("onPlayerScoreSubmitted(1, board-rank, true)"), nativeCalls());
		gpg.signOut();

		signIn("second@example.com");
		gpg.submitScoreWithCallback("board-rank", 300, 2);
		// The first player scored 500 and the second 300 on the same board, so the second player's
		// reported value is 2. board-empty has no scores and reports success with 0.
		gpg.getCurPlayerRankForLeaderboard("board-rank", 3);
		gpg.getCurPlayerRankForLeaderboard("board-empty", 4);
		assertEquals(List.of("onPlayerScoreSubmitted(2, board-rank, true)", "onPlayerScoreRetrieved(3, board-rank, true, 2)",
				"onPlayerScoreRetrieved(4, board-empty, true, 0)"), nativeCalls());

		gpg.showLeaderboard("board-rank");
		// showLeaderboard uses a different request code from showAchievements: 8092.
		assertEquals(8092, shadowOf(activity).getNextStartedActivityForResult().requestCode);
	}

	@Test
	public void noAccountStartsTheResolutionAndItsResultRetriesOrGivesUp()
	{
		accounts.removeAllAccounts();
		// With no account there is no connected call. A resolution is started through an intent
		// sender with request code 9001.
		gpg.onActivityStart(activity, true);
		assertEquals(List.of(), nativeCalls());
		assertEquals(9001, shadowOf(activity).getLastIntentSenderRequest().requestCode);

		accounts.addAccount(new Account("late@example.com", "com.google"));
		// A RESULT_OK for 9001 retries the connection, which succeeds with the account added just
		// before.
		gpg.onActivityResult(9001, Activity.RESULT_OK, null);
		assertEquals(List.of("onGPGConnected()"), nativeCalls());

		gpg.signOut();
		accounts.removeAllAccounts();
		gpg.onActivityStart(activity, true);
		nativeCalls();
		accounts.addAccount(new Account("late@example.com", "com.google"));
		// A RESULT_CANCELED gives up, so no connection is made even though an account now exists.
		gpg.onActivityResult(9001, Activity.RESULT_CANCELED, null);
		assertEquals(List.of(), nativeCalls());
		assertFalse(gpg.isConnected());
	}

	@Test
	public void failureWithoutResolutionShowsTheErrorDialogAndSuspensionDisconnects()
	{
		gpg.onActivityStart(activity, false);
		// A ConnectionResult with no PendingIntent has no resolution, so an error dialog is shown
		// instead of a resolution.
		gpg.onConnectionFailed(new ConnectionResult(1, null));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowDialog.getLatestDialog().isShowing());

		signIn("suspended@example.com");
		// A suspension reports onGPGDisconnected and clears the connected state.
		gpg.onConnectionSuspended(1);
		assertEquals(List.of("onGPGDisconnected()"), nativeCalls());
		assertFalse(gpg.isConnected());
	}

	@Test
	public void aRecreatedActivityIsTakenWithoutConnectingAgain()
	{
		signIn("busy@example.com");
		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		gpg.onActivityStop(activity);
		// Moving to a new activity while signed in makes no native call, so no second connection
		// is reported.
		gpg.onActivityStart(other, true);
		assertEquals(List.of(), nativeCalls());

		gpg.signOut();
		accounts.removeAllAccounts();
		gpg.connect(true);
		shadowOf(Looper.getMainLooper()).idle();
		// The resolution is started from the new activity, not the old one, which shows the
		// activity was replaced.
		assertNull(shadowOf(activity).getLastIntentSenderRequest());
		assertEquals(9001, shadowOf(other).getLastIntentSenderRequest().requestCode);
	}

	@Test
	public void callsWhileNotConnectedSendOnlyWhatTheyMust()
	{
		gpg.onActivityStart(activity, false);
		gpg.loadAchievements(4);
		gpg.getCurPlayerRankForLeaderboard("board-offline", 5);
		gpg.submitScoreWithCallback("board-offline", 10, 6);
		// While not connected, loadAchievements sends only the closing null entry. The rank
		// request reports failure with 0, and the score submit sends nothing.
		assertEquals(List.of("onAchievementLoaded(4, null, false)", "onPlayerScoreRetrieved(5, board-offline, false, 0)"), nativeCalls());
	}

	@Test
	public void callbackIdZeroSubmitsWithoutACallback()
	{
		signIn("quiet@example.com");
		// Callback id 0 submits without a callback, but the score is still stored, so the later
		// rank request reports 1.
		gpg.submitScoreWithCallback("board-quiet", 50, 0);
		assertEquals(List.of(), nativeCalls());
		gpg.getCurPlayerRankForLeaderboard("board-quiet", 7);
		assertEquals(List.of("onPlayerScoreRetrieved(7, board-quiet, true, 1)"), nativeCalls());
	}
}
