package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;

import org.cocos2dx.cpp.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Cocos2dxShareContentTest {
	private AppActivity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	}

	/**
	 * Builds paths inside getFilesDir, the folder the expected URIs map to. The tests never create
	 * these files; only the URIs are built from them.
	 */
	private String picture(String name) {
		return new File(activity.getFilesDir(), name).getPath();
	}

	private Intent sent(String action, String subject, String text) {
		// Takes the next started activity off Robolectric's queue, so successive calls check the
		// intents in the order they were started. If nothing was started, the intent is null and
		// the first assertion throws.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(action, intent.getAction());
		assertEquals(subject, intent.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(text, intent.getStringExtra(Intent.EXTRA_TEXT));
		return intent;
	}

	// FileProvider keeps the files folder of its first use, and each test has its own: one test uses it
	@Test
	public void shareFileAndShareFile2SendThePicturesThroughTheFileProvider() {
		Cocos2dxShareContent.shareFile("Subject", "Text", picture("shot.png"));

		Intent intent = sent(Intent.ACTION_SEND, "Subject", "Text");
		assertEquals("image/*", intent.getType());
		// Worked: shot.png in getFilesDir comes back as files/shot.png under the
		// org.cocos2dx.cpp.fileprovider authority.
		assertEquals(Uri.parse("content://org.cocos2dx.cpp.fileprovider/files/shot.png"),
				intent.getParcelableExtra(Intent.EXTRA_STREAM));

		Cocos2dxShareContent.shareFile2("Subject", "Text", picture("a.png"), picture("b.png"));

		intent = sent(Intent.ACTION_SEND_MULTIPLE, "Subject", "Text");
		assertEquals(Arrays.asList(Uri.parse("content://org.cocos2dx.cpp.fileprovider/files/a.png"),
				Uri.parse("content://org.cocos2dx.cpp.fileprovider/files/b.png")),
				intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void shareFileWithNoPictureSendsPlainText() {
		// An empty string, not null, is the path that selects the text-only intent here.
		Cocos2dxShareContent.shareFile("Subject", "Text", "");

		Intent intent = sent(Intent.ACTION_SEND, "Subject", "Text");
		assertEquals("text/plain", intent.getType());
		assertNull(intent.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
