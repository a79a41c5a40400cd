// Stand-in for Google's consent SDK (User Messaging Platform), which Maven Central does not serve:
// only what GoogleMobileAdsConsentManager calls. No consent server is reached and no form is shown.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

public final class UserMessagingPlatform {
  private static ConsentInformation consentInformation = null;

  /** One consent information per app. */
  public static ConsentInformation getConsentInformation(Context context) {
    if (consentInformation == null) {
      consentInformation = new ConsentInformation();
    }
    return consentInformation;
  }

  public static void loadAndShowConsentFormIfRequired(
      Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
    // No form is ever required here: it is dismissed at once, with no error.
    listener.onConsentFormDismissed(null);
  }
}
