/* Stand-in for Play Games' LeaderboardVariant (Play Games is not served here): the time span and
 * collection that GPGInterface names. */
package com.google.android.gms.games.leaderboard;

public interface LeaderboardVariant
{
	int TIME_SPAN_ALL_TIME = 2;
	int COLLECTION_PUBLIC = 0;
}
