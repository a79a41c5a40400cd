// Stand-in for Google's Mobile Ads SDK, which Maven Central does not serve: only what Admob calls.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public class AdSize {
  public static final AdSize SMART_BANNER = new AdSize();

  /** The smart banner's height: 32, 50 or 90 dp as the screen is up to 400 dp high, up to 720 dp, or more. */
  public int getHeightInPixels(Context context) {
    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
    float screenHeightDp = metrics.heightPixels / metrics.density;
    int heightDp = screenHeightDp <= 400 ? 32 : (screenHeightDp <= 720 ? 50 : 90);
    return Math.round(heightDp * metrics.density);
  }
}
