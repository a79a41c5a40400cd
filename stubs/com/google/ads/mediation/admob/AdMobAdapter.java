// Stand-in for Google's Mobile Ads SDK, which Maven Central does not serve: only what Admob calls.
// The class names the AdMob network that AdRequest's extras are for.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
