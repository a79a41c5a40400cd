/*
 * Static helpers for sharing and linking to Facebook, using three links stored by init, which must
 * run first. getOpenFacebookIntent opens facebookLink_ when the Facebook app is installed and
 * falls back to urlLink_ when it is not. postAppOnFacebook shows a share dialog for
 * googlePlayLink_ on the UI thread.
 */
package org.cocos2dx.lib;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.facebook.FacebookDialog;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;

import org.axmol.lib.AxmolEngine;

public class Cocos2dxFacebook {
	private static String urlLink_;

	private static String facebookLink_;

	private static String googlePlayLink_;

	static public Intent getOpenFacebookIntent(){
		try {
			// getPackageInfo throws NameNotFoundException when the app is not installed, which
			// sends control to the web-link fallback.
			AxmolEngine.getActivity().getPackageManager().getPackageInfo("com.facebook.katana", 0);
			return new Intent(Intent.ACTION_VIEW, Uri.parse(facebookLink_));
		}catch (Exception e) {
			return new Intent(Intent.ACTION_VIEW,
					Uri.parse(urlLink_));
		}
	}

	static public boolean isSdkEnabled()
	{
		return true;
	}

	static public void init(String urlLink, String facebookLink, String googlePlayLink)
	{
		urlLink_ = urlLink;
		facebookLink_ = facebookLink;
		googlePlayLink_ = googlePlayLink;
	}

	static public void postAppOnFacebookImpl(){
		ShareLinkContent content =
				new ShareLinkContent.Builder()
						.setContentUrl(Uri.parse(googlePlayLink_))
						.build();

		FacebookDialog shareDialog = new ShareDialog(AxmolEngine.getActivity());

		// If the share dialog cannot present link content on this device, the method returns
		// without showing anything.
		if(ShareDialog.canShow(ShareLinkContent.class)) {
			shareDialog.show(content);
		}
	}

	static public void postAppOnFacebook()
	{
		AxmolEngine.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d("postAppOnFacebookImpl::postAppOnFacebookImpl", "postAppOnFacebookImpl::postAppOnFacebookImpl");
				postAppOnFacebookImpl();
			}
		});
	}

	static public void postImageOnFacebookImpl(){
	}

	static public void postImageOnFacebook()
	{
		AxmolEngine.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.d("postAppOnFacebookImpl::postImageOnFacebook", "postAppOnFacebookImpl::postImageOnFacebook");
				postImageOnFacebookImpl();
			}
		});
	}
};
