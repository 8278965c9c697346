/*
 * Under Robolectric, each @Implementation here replaces the GPGInterface method of the same
 * signature. Each one appends one formatted line per call to a shared static list. Arguments are
 * joined by string concatenation, so a null id appears as the text null.
 */
package telvovex.gpg;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the engine's native side of GPGInterface: records each native call as a line of
 * text.
 */
@Implements(GPGInterface.class)
public class ShadowGPGInterface
{
	/**
	 * Static, so it collects calls from every GPGInterface instance. Callers clear it between
	 * steps.
	 */
	public static final List<String> calls = new ArrayList<>();

	@Implementation
	protected void onGPGConnected() { calls.add("onGPGConnected()"); }

	@Implementation
	protected void onGPGDisconnected() { calls.add("onGPGDisconnected()"); }

	@Implementation
	protected void onAchievementLoaded(long callbackID, String achID, boolean unlocked)
	{
		calls.add("onAchievementLoaded(" + callbackID + ", " + achID + ", " + unlocked + ")");
	}

	@Implementation
	protected void onPlayerScoreSubmitted(long callbackID, String leadboardID, boolean succeeded)
	{
		calls.add("onPlayerScoreSubmitted(" + callbackID + ", " + leadboardID + ", " + succeeded + ")");
	}

	@Implementation
	protected void onPlayerScoreRetrieved(long callbackID, String leadboardID, boolean succeeded, long score)
	{
		calls.add("onPlayerScoreRetrieved(" + callbackID + ", " + leadboardID + ", " + succeeded + ", " + score + ")");
	}
}
