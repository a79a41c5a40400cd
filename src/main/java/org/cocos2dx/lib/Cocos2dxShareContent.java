/*
 * Starts the system share sheet on the engine activity's UI thread, with a subject, a text and
 * optional image attachments. Files are turned into content URIs through the FileProvider whose
 * authority is the package name plus ".fileprovider". shareFile sends one file, or plain text when
 * the path is empty. shareFile2 sends exactly two files as a list of image URIs.
 */
package org.cocos2dx.lib;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.File;
import java.util.ArrayList;

import org.axmol.lib.AxmolEngine;

public class Cocos2dxShareContent {
	private static void addAttachmentString(Intent intent, String filePath) {
		Log.i("Cocos2dxShareContent", "addAttachmentString1");
		// An empty path means a text-only share; the path must not be null.
		if(!filePath.isEmpty()) {
			Log.i("Cocos2dxShareContent", "addAttachmentString2");
			File file = new File( filePath);
			String FILE_AUTHORITY = AxmolEngine.getActivity().getApplicationContext().getPackageName() + ".fileprovider";

			// getUriForFile throws IllegalArgumentException when the file lies outside the paths
			// configured for the provider.
			Uri fileLocation = FileProvider.getUriForFile(AxmolEngine.getActivity(), FILE_AUTHORITY, file);

			intent.putExtra(Intent.EXTRA_STREAM, fileLocation);
			intent.setData(fileLocation);
			intent.setType("image/*");

			// setFlags replaces all existing flags with the read grant, which lets the receiving
			// app open the content URI.
			intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		}
		else {
			intent.setType("text/plain");
		}
	}

	/**
	 * Both paths are always attached, and there is no text-only fallback here.
	 */
	private static void addAttachmentString2(Intent intent, String filePath1, String filePath2) {
		ArrayList<String> filePaths = new ArrayList<String>();
		filePaths.add(filePath1);
		filePaths.add(filePath2);

		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (String filePath : filePaths) {
			File file = new File(filePath );
			String FILE_AUTHORITY = AxmolEngine.getActivity().getApplicationContext().getPackageName() + ".fileprovider";

			Uri uri = FileProvider.getUriForFile(AxmolEngine.getActivity(), FILE_AUTHORITY, file);
			uris.add(uri);
		}
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		intent.setType("image/*");

		intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
	}

	public static void shareFile(String subject, String text, String filePath) {
		AxmolEngine.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("Cocos2dxShareContent", "shareFile 1 " + subject + ", " + text  + ", " + filePath);

				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				intent.putExtra(Intent.EXTRA_TEXT, text);
				addAttachmentString(intent, filePath);

				try {
					// Only ActivityNotFoundException is caught, which happens when no installed
					// app can handle the share; other exceptions pass through.
					AxmolEngine.getActivity().startActivity(intent);
					Log.i("Cocos2dxShareContent","Succeded");
				} catch (ActivityNotFoundException ex) {
					Log.i("Cocos2dxShareContent","Failed");
				}
			}
		});
	}

	public static void shareFile2(String subject, String text, String filePath1, String filePath2) {
		AxmolEngine.getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Log.i("Cocos2dxShareContent", "shareFile 2 " + subject + ", " + text  + ", " + filePath1 + ", " + filePath2);

				Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
				intent.putExtra(Intent.EXTRA_SUBJECT, subject);
				intent.putExtra(Intent.EXTRA_TEXT, text);
				addAttachmentString2(intent, filePath1, filePath2);

				try {
					AxmolEngine.getActivity().startActivity(intent);
					Log.i("Cocos2dxShareContent","Succeded");
				} catch (ActivityNotFoundException ex) {
					Log.i("Cocos2dxShareContent","Failed");
				}
			}
		});
	}

};
