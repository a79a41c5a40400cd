// Stand-in for Facebook's share SDK, which Maven Central does not serve: only what Cocos2dxFacebook calls.
// No Facebook server is reached: show opens the link's web share page from the activity.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.FacebookDialog;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog implements FacebookDialog<ShareLinkContent> {
	private static final String SHARER_URL = "https://www.facebook.com/sharer/sharer.php?u=";

	private final Activity activity;

	public ShareDialog(Activity activity) {
		this.activity = activity;
	}

	/** Only a link can be shared on the web share page. */
	public static boolean canShow(Class<?> contentType) {
		return contentType == ShareLinkContent.class;
	}

	@Override
	public void show(ShareLinkContent content) {
		Uri page = Uri.parse(SHARER_URL + Uri.encode(content.getContentUrl().toString()));
		activity.startActivity(new Intent(Intent.ACTION_VIEW, page));
	}
}
