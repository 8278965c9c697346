/* Stand-in for Play services' Api (Play services are not served here): names an API and the type
 * of its options. */
package com.google.android.gms.common.api;

public final class Api<O>
{
}
