/* Stand-in for the AppLovin SDK (not served here): there is no network to start. */
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk
{
	public static void initializeSdk(Context context) {}
}
