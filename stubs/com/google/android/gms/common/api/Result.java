/* Stand-in for Play services' Result (Play services are not served here). */
package com.google.android.gms.common.api;

public interface Result
{
	Status getStatus();
}
