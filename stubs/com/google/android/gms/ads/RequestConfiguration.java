// Stand-in for Google's Mobile Ads SDK, which Maven Central does not serve: only what Admob calls.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
  public static final int TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE = 1;
  public static final int TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE = 1;
  public static final String MAX_AD_CONTENT_RATING_G = "G";

  private final List<String> testDeviceIds;
  private final int tagForChildDirectedTreatment;
  private final String maxAdContentRating;
  private final int tagForUnderAgeOfConsent;

  private RequestConfiguration(Builder builder) {
    testDeviceIds = builder.testDeviceIds;
    tagForChildDirectedTreatment = builder.tagForChildDirectedTreatment;
    maxAdContentRating = builder.maxAdContentRating;
    tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
  }

  public static class Builder {
    private List<String> testDeviceIds;
    /**
     * Unset tags stay 0 in this stub, the SDK's false value. The SDK's builder starts them at its
     * unspecified value, -1.
     */
    private int tagForChildDirectedTreatment;
    private String maxAdContentRating;
    private int tagForUnderAgeOfConsent;

    public Builder setTestDeviceIds(List<String> testDeviceIds) {
      this.testDeviceIds = testDeviceIds;
      return this;
    }

    public Builder setTagForChildDirectedTreatment(int tag) {
      tagForChildDirectedTreatment = tag;
      return this;
    }

    public Builder setMaxAdContentRating(String rating) {
      maxAdContentRating = rating;
      return this;
    }

    public Builder setTagForUnderAgeOfConsent(int tag) {
      tagForUnderAgeOfConsent = tag;
      return this;
    }

    public RequestConfiguration build() {
      return new RequestConfiguration(this);
    }
  }
}
