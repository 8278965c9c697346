/*
 * Checks AdMediatorInterface's interstitial path through the native calls recorded by
 * ShadowAdMediatorInterface. The tests cover load, show, a failed load with an empty unit id,
 * repeated unit ids while a load is pending or loaded, and null input. Each test starts with a
 * cleared static list and a fresh resumed activity. nativeCalls idles the main looper before it
 * drains the list.
 */
package quatevel;

import android.app.Activity;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import telvovex.mediation.AdMobMediator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAdMediatorInterface.class)
public class AdMediatorInterfaceTest
{
	private static final String LOADED = "onInterstitialEvent(1, inter, 0)";

	private AdMediatorInterface ads;

	@Before
	public void setUp()
	{
		// The list is static and outlives each test, so earlier tests' lines are cleared here.
		ShadowAdMediatorInterface.calls.clear();
		ads = new AdMediatorInterface(Robolectric.buildActivity(Activity.class).setup().get());
	}

	/** The native calls made since the last look, once the main looper is idle. */
	private List<String> nativeCalls()
	{
		// Ad callbacks are posted to the main looper, so nothing is recorded until it idles.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> calls = new ArrayList<>(ShadowAdMediatorInterface.calls);
		ShadowAdMediatorInterface.calls.clear();
		return calls;
	}

	@Test
	public void interstitialLoadsShowsAndReportsALoadFailure()
	{
		ads.loadInterstitial("inter");
		assertEquals(List.of(LOADED), nativeCalls());

		ads.showInterstitial("inter");
		// A show produces these three event codes in this order, each with error 0.
		assertEquals(List.of("onInterstitialEvent(2, inter, 0)", "onInterstitialEvent(5, inter, 0)", "onInterstitialEvent(3, inter, 0)"), nativeCalls());

		ads.loadInterstitial("");
		assertEquals(List.of("onInterstitialEvent(7, , 1)"), nativeCalls());
	}

	@Test
	public void repeatedUnitIdIsIgnoredWhileLoadingOrLoadedAndCloseOrFailureFreesIt()
	{
		ads.loadInterstitial("inter");
		// A second load while the first is still pending adds no native call.
		ads.loadInterstitial("inter");
		assertEquals(List.of(LOADED), nativeCalls());
		ads.loadInterstitial("inter");
		assertEquals(List.of(), nativeCalls());

		// The close that a show produces frees the unit id, so the next load reports loaded again.
		ads.showInterstitial("inter");
		nativeCalls();
		ads.loadInterstitial("inter");
		assertEquals(List.of(LOADED), nativeCalls());

		ads.loadInterstitial("");
		nativeCalls();
		// A failed load also frees the id, so a repeated empty id fails again instead of being
		// ignored.
		ads.loadInterstitial("");
		assertEquals(List.of("onInterstitialEvent(7, , 1)"), nativeCalls());
	}

	@Test
	public void nullUnitIdIsIgnoredAndNullActivityThrows()
	{
		// A null unit id produces no native call for either load or show.
		ads.loadInterstitial(null);
		ads.showInterstitial(null);
		assertEquals(List.of(), nativeCalls());

		assertThrows(NullPointerException.class, () -> new AdMediatorInterface(null));
		assertThrows(NullPointerException.class, () -> AdMobMediator.initialize(null));
	}
}
