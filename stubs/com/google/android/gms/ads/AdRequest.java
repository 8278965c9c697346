/* Stand-in for AdMob's AdRequest (the Google Mobile Ads SDK is not served here): a request with
 * no targeting, and the error code that a load with an empty ad unit id fails with. */
package com.google.android.gms.ads;

public class AdRequest
{
	public static final int ERROR_CODE_INVALID_REQUEST = 1;

	public static class Builder
	{
		public AdRequest build() { return new AdRequest(); }
	}
}
