/* Stand-in for Play Games' AchievementBuffer (Play Games is not served here). */
package com.google.android.gms.games.achievement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AchievementBuffer
{
	private final List<Achievement> achievements;

	AchievementBuffer(Collection<Achievement> achievements) { this.achievements = new ArrayList<Achievement>(achievements); }

	public int getCount() { return achievements.size(); }
	public Achievement get(int i) { return achievements.get(i); }
	public void release() { achievements.clear(); }
}
