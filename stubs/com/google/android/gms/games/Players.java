/* Stand-in for Play Games' Players (Play Games is not served here): the player is the client's
 * signed-in account. */
package com.google.android.gms.games;

import com.google.android.gms.common.api.GoogleApiClient;

public class Players
{
	public Player getCurrentPlayer(GoogleApiClient client)
	{
		return client.isConnected() ? new Player(client.getAccountName()) : null;
	}
}
