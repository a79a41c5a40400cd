// Stand-in for Google's consent SDK (User Messaging Platform), which Maven Central does not serve:
// only what GoogleMobileAdsConsentManager calls. No consent server is reached: the update always
// succeeds and finds no consent required, so ads may be requested and privacy options are not required.
package com.google.android.ump;

import android.app.Activity;

public class ConsentInformation {
  public interface OnConsentInfoUpdateSuccessListener {
    void onConsentInfoUpdateSuccess();
  }

  public interface OnConsentInfoUpdateFailureListener {
    void onConsentInfoUpdateFailure(FormError error);
  }

  public enum PrivacyOptionsRequirementStatus { UNKNOWN, NOT_REQUIRED, REQUIRED }

  private boolean updated = false;

  public void requestConsentInfoUpdate(
      Activity activity,
      ConsentRequestParameters params,
      OnConsentInfoUpdateSuccessListener onSuccess,
      OnConsentInfoUpdateFailureListener onFailure) {
    updated = true;
    // Succeeds at once; the SDK calls back later.
    onSuccess.onConsentInfoUpdateSuccess();
  }

  public boolean canRequestAds() {
    return updated;
  }

  public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
    return updated
        ? PrivacyOptionsRequirementStatus.NOT_REQUIRED
        : PrivacyOptionsRequirementStatus.UNKNOWN;
  }
}
