/*
 * Extends the library web view so that a page's file input offers the device camera next to the
 * document picker. openFileInput stores the page's upload callbacks and reserves a cache-file URI
 * for a photo. It then opens a chooser that lists every camera app beside the content picker, and
 * asks for any missing camera and microphone permissions. onActivityResult later tells the two
 * paths apart by whether the reserved photo file exists. A photo goes straight to the stored
 * callback, and any other result is left to the library's own handling.
 */
package com.melrivio.carshare.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.webkit.ValueCallback;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import androidx.core.content.FileProvider;
import app.core.Strings;
import app.core.TelephonyUtils;

public class CustomAdvancedWebView extends AdvancedWebView
{
	/**
	 * Overwritten on every openFileInput call, so it only ever refers to the latest chooser; the
	 * file it names exists only after a camera app has written to it.
	 */
	public Uri cameraImageUri;

	public CustomAdvancedWebView(Context context)
	{
		super(context);
	}

	public CustomAdvancedWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		boolean handled = false;

		// A photo taken with the camera is handed to the pending upload callback
		if (mRequestCodeFilePicker == requestCode && Activity.RESULT_OK == resultCode
				&& cameraImageUri != null && new File(getContext().getExternalCacheDir(), cameraImageUri.getLastPathSegment()).exists()) {
			// The single-URI callback is checked before the array callback, so at most one of them
			// is answered. Nulling it afterwards keeps a later result from reaching the page a
			// second time.
			if (mFileUploadCallbackFirst != null) {
				mFileUploadCallbackFirst.onReceiveValue(cameraImageUri);
				mFileUploadCallbackFirst = null;
			} else if (mFileUploadCallbackSecond != null) {
				mFileUploadCallbackSecond.onReceiveValue(new Uri[]{cameraImageUri});
				mFileUploadCallbackSecond = null;
			}

			handled = true;
		}

		// A cancelled capture, or a document chosen in the picker, leaves the reserved file
		// missing and falls through to the library's own result handling.
		if(!handled){
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void openFileInput(final ValueCallback<Uri> uploadMsg, final ValueCallback<Uri[]> filePathCallback, final boolean multiple)
	{
		// A chooser that is still pending is answered with null first, so the page sees it end
		// before the new callbacks replace it.
		if (mFileUploadCallbackFirst != null) {
			mFileUploadCallbackFirst.onReceiveValue(null);
		}

		mFileUploadCallbackFirst = uploadMsg;

		if (mFileUploadCallbackSecond != null) {
			mFileUploadCallbackSecond.onReceiveValue(null);
		}

		mFileUploadCallbackSecond = filePathCallback;

		final Intent imageIntent = new Intent(Intent.ACTION_GET_CONTENT);

		imageIntent.addCategory(Intent.CATEGORY_OPENABLE);

		if (multiple) {
			imageIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
		}

		imageIntent.setType(mUploadableFileTypes);

		final File captureDirectory = getContext().getExternalCacheDir();
		// The timestamp pattern has second resolution, so names only differ between calls made in
		// different seconds.
		final String fileName = Strings.join("temp_", new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()), ".jpg");
		final File imageFile = new File(captureDirectory, fileName);
		// The URI is created before the user picks anything, so it is set even when a document is
		// chosen instead. onActivityResult therefore checks whether the file exists rather than
		// relying on this value alone.
		cameraImageUri = FileProvider.getUriForFile(getContext(), "com.blueduck.app.fileprovider", imageFile);

		final List<Intent> cameraIntents = new ArrayList<>();
		final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		final PackageManager packageManager = getContext().getPackageManager();
		final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);

		// Each camera activity gets its own explicit copy of the capture intent carrying
		// EXTRA_OUTPUT, so whichever entry the user taps writes the image into the reserved file.
		for (ResolveInfo res : listCam) {
			final String packageName = res.activityInfo.packageName;
			final Intent intent = new Intent(captureIntent);
			intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
			intent.setPackage(packageName);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
			cameraIntents.add(intent);
		}

		// Chooser of filesystem options
		final Intent chooserIntent = Intent.createChooser(imageIntent, getFileUploadPromptLabel());

		// Add the camera options
		chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[cameraIntents.size()]));

		// With no live activity nothing is launched, and the stored callbacks stay pending until
		// the next openFileInput answers them with null.
		if (mActivity != null && mActivity.get() != null) {
			mActivity.get().startActivityForResult(chooserIntent, mRequestCodeFilePicker);
		}

		// Permissions are checked only after the chooser has been started, so the request runs
		// alongside it rather than gating it.
		final List<String> permissions = new ArrayList<>();

		if (!TelephonyUtils.hasPermission(getContext(), Manifest.permission.CAMERA)) {
			permissions.add(Manifest.permission.CAMERA);
		}

		if (!TelephonyUtils.hasPermission(getContext(), Manifest.permission.RECORD_AUDIO)) {
			permissions.add(Manifest.permission.RECORD_AUDIO);
		}

		if (!permissions.isEmpty())
		{
			if (mActivity != null && mActivity.get() != null) {
				TelephonyUtils.requestPermissions(mActivity.get(), 6468, permissions.toArray(new String[]{}));
			}
		}
	}
}
