/* Stand-in for Play Games' Games entry point (Play Games is not served here): its API, options
 * and the in-memory Players, Achievements and Leaderboards. */
package com.google.android.gms.games;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

public final class Games
{
	public static final Api<GamesOptions> API = new Api<GamesOptions>();
	public static final Players Players = new Players();
	public static final Achievements Achievements = new Achievements();
	public static final Leaderboards Leaderboards = new Leaderboards();

	public static final class GamesOptions
	{
		public static Builder builder() { return new Builder(); }

		public static final class Builder
		{
			public GamesOptions build() { return new GamesOptions(); }
		}
	}

	public static PendingResult<Status> signOut(GoogleApiClient client) { return new PendingResult<Status>(new Status(0)); }
}
