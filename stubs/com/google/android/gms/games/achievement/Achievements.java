/* Stand-in for Play Games' Achievements (the game's server is not served here): each player's
 * achievements live in memory for the process. unlock sets one unlocked; increment adds steps. */
package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Unlike Play Games, where an incremental achievement unlocks once its total steps are reached,
 * increment here only adds to a step count and never unlocks; load ignores forceReload and lists
 * only ids this account has touched.
 */
public class Achievements
{
	public static class LoadAchievementsResult implements Result
	{
		private final AchievementBuffer achievements;

		LoadAchievementsResult(AchievementBuffer achievements) { this.achievements = achievements; }

		public Status getStatus() { return new Status(0); }
		public AchievementBuffer getAchievements() { return achievements; }
	}

	private static final Map<String, Map<String, Achievement>> byPlayer = new HashMap<String, Map<String, Achievement>>();

	private static Map<String, Achievement> of(GoogleApiClient client)
	{
		return byPlayer.computeIfAbsent(client.getAccountName(), player -> new LinkedHashMap<String, Achievement>());
	}

	private static Achievement get(GoogleApiClient client, String id)
	{
		return of(client).computeIfAbsent(id, Achievement::new);
	}

	public void unlock(GoogleApiClient client, String id) { get(client, id).state = Achievement.STATE_UNLOCKED; }
	public void increment(GoogleApiClient client, String id, int numSteps) { get(client, id).steps += numSteps; }

	public PendingResult<LoadAchievementsResult> load(GoogleApiClient client, boolean forceReload)
	{
		return new PendingResult<LoadAchievementsResult>(new LoadAchievementsResult(new AchievementBuffer(of(client).values())));
	}

	public Intent getAchievementsIntent(GoogleApiClient client)
	{
		return new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS");
	}
}
