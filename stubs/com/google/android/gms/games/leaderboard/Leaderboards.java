/* Stand-in for Play Games' Leaderboards (the game's server is not served here): each board keeps
 * each player's best score in memory for the process. A player's rank is 1 + the players above;
 * with no score on the board the load succeeds with no score. */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.Map;

/**
 * Scores are always merged with Math::max and ranked by counting higher scores, whereas a Play
 * Games board can be set so lower scores rank first; span and collection are ignored here, while
 * Play Games keeps a board per time span.
 */
public class Leaderboards
{
	public static class SubmitScoreResult implements Result
	{
		public Status getStatus() { return new Status(0); }
	}

	public static class LoadPlayerScoreResult implements Result
	{
		private final LeaderboardScore score;

		LoadPlayerScoreResult(LeaderboardScore score) { this.score = score; }

		public Status getStatus() { return new Status(0); }
		public LeaderboardScore getScore() { return score; }
	}

	private static final Map<String, Map<String, Long>> boards = new HashMap<String, Map<String, Long>>();

	private static Map<String, Long> scores(String leaderboardId)
	{
		return boards.computeIfAbsent(leaderboardId, board -> new HashMap<String, Long>());
	}

	public void submitScore(GoogleApiClient client, String leaderboardId, long score)
	{
		scores(leaderboardId).merge(client.getAccountName(), score, Math::max);
	}

	public PendingResult<SubmitScoreResult> submitScoreImmediate(GoogleApiClient client, String leaderboardId, long score)
	{
		submitScore(client, leaderboardId, score);
		return new PendingResult<SubmitScoreResult>(new SubmitScoreResult());
	}

	public PendingResult<LoadPlayerScoreResult> loadCurrentPlayerLeaderboardScore(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection)
	{
		Map<String, Long> scores = scores(leaderboardId);
		Long mine = scores.get(client.getAccountName());
		LeaderboardScore score = null;
		if (mine != null)
		{
			score = new LeaderboardScore(1 + scores.values().stream().filter(s -> s > mine).count());
		}
		return new PendingResult<LoadPlayerScoreResult>(new LoadPlayerScoreResult(score));
	}

	public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId, int span, int leaderboardCollection)
	{
		return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD").putExtra("leaderboardId", leaderboardId);
	}
}
