// Stand-in for Google's Mobile Ads SDK, which Maven Central does not serve: only what Admob calls.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
