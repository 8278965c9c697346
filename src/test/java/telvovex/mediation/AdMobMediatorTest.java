/*
 * Tests AdMobMediator's rewarded, interstitial and banner paths. Listener calls are recorded
 * through RecordingListener proxies, and the activity's content view is inspected. setUp creates
 * the mediator with rewarded and banner listeners that write to one list. listenerCalls and
 * content idle the main looper first, so posted ad callbacks and the overlay changes they cause
 * have run before anything is checked.
 */
package telvovex.mediation;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdMobMediatorTest
{
	/**
	 * An instance field, so each test gets an empty list from its own test instance.
	 */
	private final List<String> calls = new ArrayList<>();
	private Activity activity;
	private AdMobMediator mediator;

	@Before
	public void setUp()
	{
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		mediator = AdMobMediator.initialize(activity);
		mediator.setRewardedAdListener(RecordingListener.of(RewardedAdEventListener.class, calls));
		// Both listeners are set before any load, so loaded callbacks are recorded. No
		// interstitial listener is set here.
		mediator.setBannerAdListener(RecordingListener.of(BannerAdEventListener.class, calls));
	}

	/** The listener calls made since the last look, once the main looper is idle. */
	private List<String> listenerCalls()
	{
		shadowOf(Looper.getMainLooper()).idle();
		List<String> made = new ArrayList<>(calls);
		calls.clear();
		return made;
	}

	private ViewGroup content()
	{
		// The overlay appears only after the posted load callback runs, so the looper is idled
		// before reading the content.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.findViewById(android.R.id.content);
	}

	/** The banner overlay, which is all that the test activity's content holds. */
	private RelativeLayout overlay()
	{
		ViewGroup content = content();
		// The test activity's content holds only the overlay, so exactly one child is expected.
		assertEquals(1, content.getChildCount());
		return (RelativeLayout) content.getChildAt(0);
	}

	@Test
	public void rewardedLoadsShowsAndRewards()
	{
		mediator.loadRewarded("reward");
		assertEquals(List.of("onRewardedVideoAdLoaded(reward)"), listenerCalls());

		mediator.showRewarded("reward");
		// RecordingListener writes the reward as its type and amount, which gives coins 10.
		assertEquals(List.of("onRewardedVideoAdOpened(reward)", "onRewardedVideoStarted(reward)",
				"onRewarded(reward, coins 10)", "onRewardedVideoAdClosed(reward)"), listenerCalls());
	}

	@Test
	public void repeatedRewardedIdIsIgnoredWhileLoadingOrLoadedAndCloseOrFailureFreesIt()
	{
		mediator.loadRewarded("reward");
		// A second load of the same id while the first is pending is ignored, and a load after it
		// has loaded is ignored too.
		mediator.loadRewarded("reward");
		assertEquals(List.of("onRewardedVideoAdLoaded(reward)"), listenerCalls());
		mediator.loadRewarded("reward");
		assertEquals(List.of(), listenerCalls());

		mediator.showRewarded("reward");
		listenerCalls();
		// The close that the show produces frees the id, so it loads again.
		mediator.loadRewarded("reward");
		assertEquals(List.of("onRewardedVideoAdLoaded(reward)"), listenerCalls());

		mediator.loadRewarded("");
		listenerCalls();
		// A failed load frees the empty id, so the second attempt fails again.
		mediator.loadRewarded("");
		assertEquals(List.of("onRewardedVideoAdFailedToLoad(, 1)"), listenerCalls());

		// Null ids produce no listener calls.
		mediator.loadRewarded(null);
		mediator.showRewarded(null);
		assertEquals(List.of(), listenerCalls());
	}

	@Test
	public void rewardedLoadForAnotherIdReplacesTheFirst()
	{
		mediator.loadRewarded("reward-a");
		mediator.loadRewarded("reward-b");
		listenerCalls();
		// Loading reward-b replaced reward-a, so showing reward-a produces nothing.
		mediator.showRewarded("reward-a");
		assertEquals(List.of(), listenerCalls());
		mediator.showRewarded("reward-b");
		assertEquals("onRewardedVideoAdOpened(reward-b)", listenerCalls().get(0));
	}

	@Test
	public void closeWithoutAListenerFreesTheIdForAnotherLoad()
	{
		// A second mediator on the same activity, with no listeners yet.
		AdMobMediator bare = AdMobMediator.initialize(activity);
		bare.loadInterstitial("inter");
		bare.loadRewarded("reward");
		shadowOf(Looper.getMainLooper()).idle();
		bare.showInterstitial("inter");
		bare.showRewarded("reward");
		shadowOf(Looper.getMainLooper()).idle();

		bare.setInterstitialAdListener(RecordingListener.of(InterstitialAdEventListener.class, calls));
		bare.setRewardedAdListener(RecordingListener.of(RewardedAdEventListener.class, calls));
		// The closes that ran with no listener still freed both ids, so these loads report loaded.
		bare.loadInterstitial("inter");
		bare.loadRewarded("reward");
		assertEquals(List.of("onAdLoaded(inter)", "onRewardedVideoAdLoaded(reward)"), listenerCalls());
	}

	@Test
	public void bannerShowsAtTopOrBottomHidesAndIsDestroyed()
	{
		mediator.loadBanner("banner", 0);
		assertEquals(List.of("onAdLoaded(banner)"), listenerCalls());

		mediator.showBanner(1);
		RelativeLayout overlay = overlay();
		View banner = overlay.getChildAt(0);
		// showBanner(1) places the overlay at the top and showBanner(2) at the bottom, both
		// combined with CENTER.
		assertEquals(Gravity.TOP | Gravity.CENTER, overlay.getGravity());
		assertEquals(View.VISIBLE, banner.getVisibility());

		mediator.showBanner(2);
		assertEquals(Gravity.BOTTOM | Gravity.CENTER, overlay.getGravity());

		mediator.hideBanner();
		// Hiding keeps the banner view and makes it invisible.
		assertEquals(View.INVISIBLE, banner.getVisibility());

		mediator.destroyBanner();
		// destroyBanner removes the overlay from the content and detaches it.
		assertEquals(0, content().getChildCount());
		assertNull(overlay.getParent());
	}

	@Test
	public void showBannerBeforeOrDuringALoadIsAppliedWhenTheLoadEnds()
	{
		mediator.showBanner(2);
		mediator.loadBanner("banner", 0);
		// Before the load ends, no overlay exists. Once it ends, the last showBanner, here 1, is
		// applied.
		mediator.showBanner(1);
		assertEquals(0, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());

		assertEquals(Gravity.TOP | Gravity.CENTER, overlay().getGravity());
		assertEquals(View.VISIBLE, overlay().getChildAt(0).getVisibility());
	}

	@Test
	public void aFailedBannerIdCanBeLoadedAgain()
	{
		mediator.loadBanner("", 0);
		assertEquals(List.of("onAdFailedToLoad(, 1)"), listenerCalls());
		// A failed id is freed, so loading it again fails again instead of being ignored.
		mediator.loadBanner("", 0);
		assertEquals(List.of("onAdFailedToLoad(, 1)"), listenerCalls());
	}

	@Test
	public void loadingAnotherBannerIdReplacesTheView()
	{
		mediator.loadBanner("banner-a", 0);
		mediator.showBanner(1);
		View first = overlay().getChildAt(0);

		// Loading another id swaps in a new banner view. The new view keeps the top position and
		// visibility set for the old one.
		mediator.loadBanner("banner-b", 0);
		assertEquals(List.of("onAdLoaded(banner-a)", "onAdLoaded(banner-b)"), listenerCalls());
		View second = overlay().getChildAt(0);
		assertNotSame(first, second);
		assertEquals(Gravity.TOP | Gravity.CENTER, overlay().getGravity());
		assertEquals(View.VISIBLE, second.getVisibility());
	}
}
