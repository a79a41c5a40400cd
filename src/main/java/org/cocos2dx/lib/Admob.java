/*
 * Creates a bottom-anchored banner ad view, sets process-wide ad request settings, gathers user
 * consent and, once consent allows ad requests, starts the Mobile Ads SDK a single time and loads
 * a non-personalized banner. The constructor does all of this in order: store ids, configure
 * requests, attach the view, then start consent. The banner stays invisible until the static
 * showAd is called. showAd and hideAd reach the view through the static reference to the most
 * recently constructed instance and change it on the UI thread.
 */
package org.cocos2dx.lib;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.cpp.AppActivity;

public class Admob {
  /**
   * Set by every constructor call, so showAd and hideAd act on the most recently constructed
   * instance; null until one exists, in which case they only log.
   */
  private static Admob m_admob = null;
  public AdView adView;
  /**
   * Lets the SDK start and first banner load run once, even though both the consent callback and
   * the immediate consent check can call initializeMobileAdsSdk.
   */
  private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
  private GoogleMobileAdsConsentManager googleMobileAdsConsentManager;
  private String m_publisherId;
  private String m_adUnitId;

  /** Smart Banner*/
  public Admob(String appId, String adUnitId) {
    m_publisherId = appId;
    m_adUnitId = adUnitId;
    m_admob = this;

    // Devices in this list receive test ads instead of live ones; the list is passed into the
    // request configuration below.
    final List<String> testDeviceIds = Arrays.asList("B3EEABB8EE11C2BE770B684D95219ECB","27DFF1A082DD4DE20FA2A2BE55F7E218","EA627D677CF20D66D1BF7D5F10541C3A"
    ,"F2D3916839E7D90468131EA6AE87F0E7","8A9A5242C77B9370D97FFE59896A1BBD","2AF4BFCF855364D6E697367E4D6E952F"
    ,"53B8C3582C194CC46EBE42A43EBFA4A5","77E1103A7F962D4DA7A2CDF8EB56C100","AF8B89B6D94F4355DB47CE9E5508E2D8"
    ,"33E6F98067EF768861C5F9AD841A3CB5","924E9D147261DC869BC8B0B150E9286B","FFB04FE4E996E1BFF1B7F8E8A6FA6E86"
    ,"4D90D4CB376B98BDAC8B76B1A0FBC1F5","41DD0BBCAD26E36CD60FF0069A9B38CB","CCDAB636E2740FFEC22B095394A41E77"
    ,"EEE7FE88E72CFFCF8A1871681E6024F9","6466B0F0363581E7B035DDB2B3157C40","2D0EE273694F855ED52AEC8D1BC6FDD9"
    ,"029578CCA09DACFA6FC18CB4814DCD2B","06DA1B0D547AF3643034CD5E988ACC7E","13EC00738A40346D6831A70FEE55C2E8"
    ,"20D80301D69AB5095EAE5D6F59773FFB","8FC19EF122E29A223C46C9C451F70B96","A3AC8224D8DD19C7F66AA5F53CA50D61"
    ,"A4524020AC52047761CCEF2BCCA377AC","448D97AAB8384958508BFCDB61ABA0A5","593D258DFBD7A7E17553518A35FBB085"
    ,"70834047AA5416478E46D59F5273D7DF","E428A8BF9AFC12AF09B6353F9FB8B2E4","B06A244B67A34A5B2EAC156516526F7D"
    ,"6785E08CFD314A5D7AF5FDDCF13CF9E2","F067C30F9F265D9B6AA81B2D14DCF350","0EB321B65B4B63205D2244A6E8CF79B8"
    ,"A1970C6E38A07B3FE54036E6B1541610","CE8FC63DDA2FD5A4988AC9E4C07BF49B","703AB8DE74CDEE7083087BC136347D1F"
    ,"16033F2B732786C9ABCA0A73690FA5EB");

    // MobileAds.setRequestConfiguration applies to the whole process, and it runs before any ad
    // request, so every later load uses the child-directed, under-age-of-consent and G-rating
    // settings.
    RequestConfiguration configuration =
        new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds)
      .setTagForChildDirectedTreatment(RequestConfiguration.TAG_FOR_CHILD_DIRECTED_TREATMENT_TRUE)
          .setMaxAdContentRating(RequestConfiguration.MAX_AD_CONTENT_RATING_G)
          .setTagForUnderAgeOfConsent(RequestConfiguration.TAG_FOR_UNDER_AGE_OF_CONSENT_TRUE)
          .build();
    MobileAds.setRequestConfiguration(configuration);


    // The view must be created and attached before consent starts: the immediate canRequestAds
    // path can reach loadAdRequest synchronously, and that dereferences adView.
    addAdmobView2();
    initiateGoogleMobileAdsConsentManager();
  }

    /**
     * Builds a new banner, stores it in the adView field and returns it; it starts INVISIBLE so
     * nothing shows before showAd.
     */
    private AdView getAdview() {
    Log.d("MyAdmob", "Admob::getAdview 1");
    adView = new AdView(AppActivity._appActiviy);

    adView.setAdSize(AdSize.SMART_BANNER);
      adView.setAdUnitId(m_adUnitId);
      adView.setVisibility(View.INVISIBLE);

      adView.setBackgroundColor(Color.BLACK);
      adView.setBackgroundColor(Color.TRANSPARENT);

      return adView;
  }

  public void addAdmobView2() {
      Log.d("MyAdmob", "Admob::addAdmobView 1");

      RelativeLayout relativeLayout = new RelativeLayout(AppActivity._appActiviy);
      RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);

      // Anchors the banner to the bottom edge of the new RelativeLayout, which is then handed to
      // the activity through addMyView.
      adParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      adParams.addRule(RelativeLayout.CENTER_IN_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

      // Add the AdView to the view hierarchy. The view will have no size
      // until the ad is loaded.

      relativeLayout.addView(
              getAdview(),
              adParams);

      AppActivity._appActiviy.addMyView(relativeLayout);

  }

  public static void showAd() {
    Log.i("MyAdmob", "Admob::showAd 1");
    // The visibility change is posted to the UI thread because Android views may only be changed
    // on the thread that owns them.
    AppActivity._appActiviy.runOnUiThread(new Runnable() {
      public void run() {
        Log.i("MyAdmob", "Admob::showAd 2");
        if(m_admob != null && m_admob.adView != null)
        {
          Log.i("MyAdmob", "Admob::showAd 3");
          m_admob.adView.setVisibility(View.VISIBLE);
        }
        else{
          Log.i("MyAdmob", "Admob::showAd return");
        }
      }
    });
  }

  public static void hideAd()
  {
    Log.i("MyAdmob", "Admob::hideAd 1");

    AppActivity._appActiviy.runOnUiThread(new Runnable() {
      public void run() {
        Log.i("MyAdmob", "Admob::hideAd 2");
        if(m_admob != null && m_admob.adView != null)
        {
          Log.i("MyAdmob", "Admob::hideAd 3");
          // GONE also frees the banner's layout space, unlike the INVISIBLE state the view starts
          // in.
          m_admob.adView.setVisibility(View.GONE);
        }
        else{
          Log.i("MyAdmob", "Admob::hideAd return");
        }
      }
    });
  }

  public static int smartBannerSize() {
    // Comes from AdSize for the current screen and not from the loaded view, so it gives a height
    // even before any ad has loaded.
    int height = AdSize.SMART_BANNER.getHeightInPixels(AppActivity._appActiviy);
    Log.i("Admob::smartBannerSize","smartBannerSize" + Integer.toString(height));
    return height;
  }

  private void initializeMobileAdsSdk() {
    // getAndSet returns the previous value: the first caller sees false and continues, and every
    // later caller returns at once.
    if (isMobileAdsInitializeCalled.getAndSet(true)) {
      return;
    }

    // Initialize the Google Mobile Ads SDK
    MobileAds.initialize(
            AppActivity._appActiviy,
            new OnInitializationCompleteListener() {
              @Override
              public void onInitializationComplete(InitializationStatus initializationStatus) {
              }
            });

    loadBanner();
  }


  private void initiateGoogleMobileAdsConsentManager() {
    // The consent manager is obtained with the application context, while the consent form itself
    // is shown on the activity.
    googleMobileAdsConsentManager =
            GoogleMobileAdsConsentManager.getInstance(AppActivity._appActiviy.getApplicationContext());

    googleMobileAdsConsentManager.gatherConsent(
            AppActivity._appActiviy,
            formError -> {
              // Consent has been gathered.
              if (formError != null) {
                Log.w("MyAdmob", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
              }

              // Runs once consent gathering finishes, whether or not a form error occurred; any
              // error is only logged.
              if (googleMobileAdsConsentManager.canRequestAds()) {
                Log.i("MyAdmob", "googleMobileAdsConsentManager.canRequestAds()" );
                initializeMobileAdsSdk();
              }
              if ( googleMobileAdsConsentManager.isPrivacyOptionsRequired()){
                Log.i("MyAdmob", "googleMobileAdsConsentManager.isPrivacyOptionsRequired(");
              }
            });

    // Try to load ads using consent obtained in a previous session.
    if (googleMobileAdsConsentManager.canRequestAds()) {
      Log.i("MyAdmob", "googleMobileAdsConsentManager.canRequestAds()" );
      initializeMobileAdsSdk();
    }
  }
  private void loadBanner() {
    // Always passes true, so every banner request made here is non-personalized.
    loadAdRequestDelayed(true);
  }


  /**
   * With the flag set, adds the AdMob network extra "npa" = "1", which requests non-personalized
   * ads; adView must already exist.
   */
  void loadAdRequest(Boolean showNonPersonalizedAds) {
    Log.i("MyAdmob", "Admob::loadAdRequest showNonPersonalizedAds=" + showNonPersonalizedAds);
    AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
    if (showNonPersonalizedAds) {
      Bundle extras = new Bundle();
      extras.putString("npa", "1");

      adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
      Log.i("MyAdmob", "Admob::loadAdRequest " + "Add \"npa\", \"1\"");
    }

    AdRequest adRequest = adRequestBuilder.build();

    adView.loadAd(adRequest);
  }

  private void loadAdRequestDelayed(Boolean showNonPersonalizedAds) {
    // Calls loadAdRequest straight away on the current thread.
    loadAdRequest(showNonPersonalizedAds);
  }

  public void addAdmobView() {
  }

  public void updateConsentStatus() {
  }
}
