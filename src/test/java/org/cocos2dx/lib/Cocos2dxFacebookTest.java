/*
 * Robolectric tests of Cocos2dxFacebook after init with a web page link, an app link and a store
 * link. Opening the page uses the web link until a package named com.facebook.katana is installed;
 * after that it uses a view intent on the app link. Sharing the app starts an activity whose data
 * carries the store link in its u query parameter.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Cocos2dxFacebookTest {
	private static final String GOOGLE_PLAY_LINK = "https://play.google.com/store/apps/details?id=org.cocos2dx.cpp";

	private AppActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		// The three links are distinct, so each assertion can tell which one was picked.
		Cocos2dxFacebook.init("https://www.facebook.com/game", "fb://page/123", GOOGLE_PLAY_LINK);
	}

	@Test
	public void openFacebookIntentViewsTheAppLinkOnlyWhenFacebookIsInstalled() {
		assertEquals("https://www.facebook.com/game", Cocos2dxFacebook.getOpenFacebookIntent().getDataString());

		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		// Robolectric's package manager starts with no such package, which is why the first
		// assertion sees the web link.
		shadowOf(activity.getPackageManager()).installPackage(facebook);
		Intent intent = Cocos2dxFacebook.getOpenFacebookIntent();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("fb://page/123", intent.getDataString());
	}

	@Test
	public void postAppOnFacebookSharesTheGooglePlayLink() {
		Cocos2dxFacebook.postAppOnFacebook();

		Intent shared = shadowOf(activity).getNextStartedActivity();
		// getQueryParameter decodes the value, so the encoded store link compares equal to the
		// plain constant.
		assertEquals(GOOGLE_PLAY_LINK, shared.getData().getQueryParameter("u"));
	}
}
