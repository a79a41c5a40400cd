// Stand-in for Google's consent SDK (User Messaging Platform), which Maven Central does not serve:
// only the listener GoogleMobileAdsConsentManager hands on.
package com.google.android.ump;

public interface ConsentForm {
  interface OnConsentFormDismissedListener {
    void onConsentFormDismissed(FormError error);
  }
}
