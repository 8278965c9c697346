/* Stand-in for Play services' GoogleApiClient (Play services and the sign-in service are not
 * served here): connect() signs in, on the main looper, the first "com.google" account that the
 * device's AccountManager holds; with none it fails with SIGN_IN_REQUIRED and a resolution. */
package com.google.android.gms.common.api;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient
{
	public interface ConnectionCallbacks
	{
		void onConnected(Bundle connectionHint);
		void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener
	{
		void onConnectionFailed(ConnectionResult result);
	}

	public static class Builder
	{
		private final Context context;
		private final ConnectionCallbacks callbacks;
		private final OnConnectionFailedListener failedListener;

		public Builder(Context context, ConnectionCallbacks callbacks, OnConnectionFailedListener failedListener)
		{
			this.context = context;
			this.callbacks = callbacks;
			this.failedListener = failedListener;
		}

		public <O> Builder addApi(Api<O> api, O options) { return this; }
		public GoogleApiClient build() { return new GoogleApiClient(this); }
	}

	private final Builder builder;
	private boolean connecting;
	private String accountName;

	private GoogleApiClient(Builder builder) { this.builder = builder; }

	public void connect()
	{
		connecting = true;
		new Handler(Looper.getMainLooper()).post(() -> {
			if (!connecting) return;
			connecting = false;
			Account[] accounts = AccountManager.get(builder.context).getAccountsByType("com.google");
			if (accounts.length > 0)
			{
				accountName = accounts[0].name;
				builder.callbacks.onConnected(null);
			}
			else
			{
				Intent signIn = new Intent("com.google.android.gms.SIGN_IN").setPackage(builder.context.getPackageName());
				PendingIntent resolution = PendingIntent.getActivity(builder.context, 0, signIn, PendingIntent.FLAG_IMMUTABLE);
				builder.failedListener.onConnectionFailed(new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED, resolution));
			}
		});
	}

	public void disconnect()
	{
		connecting = false;
		accountName = null;
	}

	public boolean isConnected() { return accountName != null; }
	public boolean isConnecting() { return connecting; }

	/** The signed-in account, which the Games stand-ins use as the player. */
	public String getAccountName() { return accountName; }
}
