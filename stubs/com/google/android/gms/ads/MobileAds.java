// Stand-in for Google's Mobile Ads SDK, which Maven Central does not serve: only what Admob calls.
// No ad server is reached: the configuration is kept, and initialize only reports that it is done.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {
  private static RequestConfiguration requestConfiguration = null;

  public static void setRequestConfiguration(RequestConfiguration configuration) {
    requestConfiguration = configuration;
  }

  public static void initialize(Context context, OnInitializationCompleteListener listener) {
    // Calls back at once, unlike the SDK.
    listener.onInitializationComplete(new InitializationStatus());
  }
}
