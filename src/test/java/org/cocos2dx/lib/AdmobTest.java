/*
 * Robolectric tests of the banner that AppActivity creates at start. The banner must be attached
 * but invisible, and its request must ask for non-personalised ads. showAd and hideAd must switch
 * its visibility, and its height must suit a phone screen.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdmobTest {
  private AppActivity activity;

  @Before
  public void startApp() {
    // Cleared first so that the npa check sees only the logs from this start.
    ShadowLog.clear();
    activity = Robolectric.buildActivity(AppActivity.class).setup().get();
  }

  private AdView banner() {
    // The content view's first child is the game's frame layout. That layout's first child holds
    // the banner as its own first child, so any change in this nesting breaks every test.
    ViewGroup gameView = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    return (AdView) ((ViewGroup) gameView.getChildAt(0)).getChildAt(0);
  }

  @Test
  public void startAttachesAnInvisibleBannerAndLoadsANonPersonalisedAd() {
    assertEquals(View.INVISIBLE, banner().getVisibility());
    assertTrue(ShadowLog.getLogsForTag("MyAdmob").stream()
        .anyMatch(log -> log.msg.equals("Admob::loadAdRequest Add \"npa\", \"1\"")));
  }

  @Test
  public void showAdAndHideAdSetTheBannersVisibility() {
    Admob.showAd();
    assertEquals(View.VISIBLE, banner().getVisibility());
    Admob.hideAd();
    // hideAd gives GONE, not the INVISIBLE state the banner starts in.
    assertEquals(View.GONE, banner().getVisibility());
  }

  @Test
  @Config(qualifiers = "w360dp-h640dp-xhdpi")
  public void smartBannerSizeIsFiftyDpOnAPhoneScreen() {
    // The qualifiers give a 640 dp high screen at xhdpi, density 2, so a fifty dp banner is 100
    // pixels high.
    assertEquals(100, Admob.smartBannerSize());
  }
}
