// Stand-in for Google's consent SDK (User Messaging Platform), which Maven Central does not serve:
// only what GoogleMobileAdsConsentManager calls.
package com.google.android.ump;

public class ConsentRequestParameters {
  public static class Builder {
    public ConsentRequestParameters build() {
      return new ConsentRequestParameters();
    }
  }
}
