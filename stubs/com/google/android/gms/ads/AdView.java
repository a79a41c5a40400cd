// Stand-in for Google's Mobile Ads SDK, which Maven Central does not serve: only what Admob calls.
// The banner is a plain View; loadAd reaches no ad server, so no ad is ever shown in it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
  private AdSize adSize;
  private String adUnitId;

  public AdView(Context context) {
    super(context);
  }

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public void loadAd(AdRequest adRequest) {
    Log.i("AdView", "loadAd " + adUnitId + ": no ad server is reached");
  }
}
