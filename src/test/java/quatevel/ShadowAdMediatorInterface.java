package quatevel;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the engine's native side of AdMediatorInterface: records each native call as a
 * line of text.
 */
@Implements(AdMediatorInterface.class)
public class ShadowAdMediatorInterface
{
	public static final List<String> calls = new ArrayList<>();

	@Implementation
	protected void onInterstitialEvent(int eventCode, String id, int errorCode)
	{
		calls.add("onInterstitialEvent(" + eventCode + ", " + id + ", " + errorCode + ")");
	}
}
