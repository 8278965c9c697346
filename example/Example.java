/*
 * Drives each ad and Play Games feature from an Activity built under Robolectric and prints what
 * the native-side shadows and the recording listeners received at each step. Every call goes
 * through step, which runs it, drains the main looper so the posted SDK callbacks fire, then
 * prints and clears the three recording lists. printBanner and printStarted report the overlay and
 * the started activities afterwards. Listeners are set before their loads, and a Google account is
 * added before onActivityStart, so the callbacks and the sign-in show up in the output.
 */
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import quatevel.AdMediatorInterface;
import quatevel.ShadowAdMediatorInterface;
import telvovex.gpg.GPGInterface;
import telvovex.gpg.ShadowGPGInterface;
import telvovex.mediation.AdMobMediator;
import telvovex.mediation.BannerAdEventListener;
import telvovex.mediation.RecordingListener;
import telvovex.mediation.RewardedAdEventListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the engine's part: builds an Activity under Robolectric, creates the extension's classes as
 * the engine does, calls each feature and prints what native code and the listeners receive.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ShadowAdMediatorInterface.class, ShadowGPGInterface.class })
public class Example
{
	// Shared by both recording listeners, and printed and cleared by step together with the two
	// static shadow lists.
	private final List<String> listenerCalls = new ArrayList<>();
	private Activity activity;

	private void step(String what, Runnable call)
	{
		System.out.println("> " + what);
		call.run();
		// The ad classes post their callbacks to the main looper. Without this idle, a step's
		// callbacks would be printed under a later step.
		shadowOf(Looper.getMainLooper()).idle();
		for (List<String> calls : List.of(ShadowAdMediatorInterface.calls, ShadowGPGInterface.calls, listenerCalls))
		{
			calls.forEach(line -> System.out.println("    " + line));
			// Clearing after printing leaves each list empty for the next step. The shadow lists
			// are static, so nothing else would empty them.
			calls.clear();
		}
	}

	private void printBanner()
	{
		ViewGroup content = activity.findViewById(android.R.id.content);
		// getChildAt returns null for index -1 when content is empty, and the instanceof check
		// below then prints none. This happens after destroyBanner.
		View last = content.getChildAt(content.getChildCount() - 1);
		if (!(last instanceof RelativeLayout))
		{
			System.out.println("    banner overlay: none");
			return;
		}
		RelativeLayout overlay = (RelativeLayout) last;
		// The overlay's gravity combines a vertical part with CENTER. Masking keeps the vertical
		// bits: TOP|CENTER gives TOP, and any other value prints as bottom.
		boolean top = (overlay.getGravity() & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.TOP;
		// hideBanner leaves the banner view in the overlay and changes only its visibility.
		boolean visible = overlay.getChildAt(0).getVisibility() == View.VISIBLE;
		System.out.println("    banner overlay: " + (top ? "top" : "bottom") + ", " + (visible ? "visible" : "invisible"));
	}

	private void printStarted()
	{
		// This takes the next queued start-for-result, so it is called once after each show call.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		System.out.println("    started " + started.intent + " for request " + started.requestCode);
	}

	@Test
	public void run() throws Exception
	{
		// setup takes the activity through resume, so the content view that holds the banner
		// overlay exists.
		activity = Robolectric.buildActivity(Activity.class).setup().get();

		System.out.println("== Interstitial ads: native onInterstitialEvent(code, unit id, error) ==");
		AdMediatorInterface ads = new AdMediatorInterface(activity);
		step("loadInterstitial(\"inter-home\")", () -> ads.loadInterstitial("inter-home"));
		step("showInterstitial(\"inter-home\")", () -> ads.showInterstitial("inter-home"));
		// A load with an empty unit id fails, so this prints a failure event with error code 1
		// instead of the loaded event.
		step("loadInterstitial(\"\"), a mistake: the unit id is empty", () -> ads.loadInterstitial(""));

		System.out.println("== Rewarded video ads: the listener ==");
		AdMobMediator mediator = AdMobMediator.initialize(activity);
		// Set before loadRewarded, so the loaded callback is recorded.
		mediator.setRewardedAdListener(RecordingListener.of(RewardedAdEventListener.class, listenerCalls));
		step("loadRewarded(\"reward-coins\")", () -> mediator.loadRewarded("reward-coins"));
		step("showRewarded(\"reward-coins\")", () -> mediator.showRewarded("reward-coins"));

		System.out.println("== Banner ads: the listener and the overlay ==");
		mediator.setBannerAdListener(RecordingListener.of(BannerAdEventListener.class, listenerCalls));
		// Both calls run before the looper idles, so showBanner(1) comes while the load is
		// pending. It is applied when the load ends, and the overlay then prints as top and
		// visible.
		step("loadBanner(\"banner-main\", 0), then showBanner(1) while it loads", () -> {
			mediator.loadBanner("banner-main", 0);
			mediator.showBanner(1);
		});
		printBanner();
		step("hideBanner()", mediator::hideBanner);
		printBanner();
		step("destroyBanner()", mediator::destroyBanner);
		// The overlay is gone from the content after destroyBanner, so this prints none.
		printBanner();

		System.out.println("== Play Games sign-in: native calls ==");
		Constructor<GPGInterface> constructor = GPGInterface.class.getDeclaredConstructor();
		constructor.setAccessible(true); // JNI ignores access, and so does the engine
		GPGInterface gpg = constructor.newInstance();
		// With this account present, onActivityStart(activity, true) signs in, reports
		// onGPGConnected, and getPlayerName returns the account name.
		shadowOf(AccountManager.get(activity)).addAccount(new Account("ada@example.com", "com.google"));
		step("onActivityStart(activity, true)", () -> gpg.onActivityStart(activity, true));
		System.out.println("    isConnected() = " + gpg.isConnected() + ", getPlayerName() = " + gpg.getPlayerName());

		System.out.println("== Achievements ==");
		step("unlockAchievement(\"ach-first-win\")", () -> gpg.unlockAchievement("ach-first-win"));
		step("incrementAchievement(\"ach-collector\", 3)", () -> gpg.incrementAchievement("ach-collector", 3));
		// Each stored achievement is reported under callback id 7, followed by a closing entry
		// with a null id.
		step("loadAchievements(7)", () -> gpg.loadAchievements(7));
		step("showAchievements()", gpg::showAchievements);
		printStarted();

		System.out.println("== Leaderboards ==");
		step("submitScoreWithCallback(\"board-high\", 1200, 11)", () -> gpg.submitScoreWithCallback("board-high", 1200, 11));
		step("getCurPlayerRankForLeaderboard(\"board-high\", 12)", () -> gpg.getCurPlayerRankForLeaderboard("board-high", 12));
		// A board with no score still reports success, with 0 as the value.
		step("getCurPlayerRankForLeaderboard(\"board-weekly\", 13), a mistake: no score there yet", () -> gpg.getCurPlayerRankForLeaderboard("board-weekly", 13));
		step("showLeaderboard(\"board-high\")", () -> gpg.showLeaderboard("board-high"));
		printStarted();

		System.out.println("== Sign-out ==");
		step("signOut(), then onActivityStop(activity)", () -> {
			gpg.signOut();
			gpg.onActivityStop(activity);
		});
		// signOut followed by onActivityStop leaves isConnected false.
		System.out.println("    isConnected() = " + gpg.isConnected());
	}
}
