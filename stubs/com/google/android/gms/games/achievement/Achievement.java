/* Stand-in for Play Games' Achievement (Play Games is not served here). */
package com.google.android.gms.games.achievement;

public class Achievement
{
	public static final int STATE_UNLOCKED = 0;
	public static final int STATE_REVEALED = 1;

	private final String achievementId;
	int state = STATE_REVEALED;
	int steps;

	Achievement(String achievementId) { this.achievementId = achievementId; }

	public String getAchievementId() { return achievementId; }
	public int getState() { return state; }
}
