/*
 * Shows a web page or raw HTML in an embedded web view and routes its link clicks, file downloads
 * and camera or microphone requests back into the app. readArguments fills url and htmlData, and
 * onViewCreated configures the view, installs the chrome, page and download callbacks, and then
 * loads the content. handleUrl chooses by scheme whether to load a link in place, show a dialog or
 * hand it to another app through startExternalActivity. A download is staged in pendingDownload
 * and enqueued either at once or after the storage permission result reaches onPermissionsGranted.
 * onDestroy tears down the view and deletes the cache files that CacheFileFilter accepts.
 */
package com.melrivio.carshare.fragments;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.MailTo;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentActivity;

import com.blueduck.app.R;

import im.delight.android.webview.AdvancedWebView;

import java.io.File;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import app.core.AnalyticsTracker;
import app.core.BaseFragment;
import app.core.BundleFactory;
import app.core.CacheFileFilter;
import app.core.ConfirmDialogFragment;
import app.core.AppUtils;
import app.core.DialogHelper;
import app.core.PhoneUtils;
import app.core.RequiresSdk;
import app.core.StringBuilders;
import app.core.TelephonyUtils;
import app.core.ViewUtils;

import org.joda.time.DateTime;

public final class HostedWebFragment extends BaseFragment implements ConfirmDialogFragment.ButtonListener
{
	/**
	 * Request code for the storage permission. enqueueDownload asks with it, and
	 * onPermissionsGranted matches it to resume the staged download, so both must use the same
	 * value.
	 */
	private static final int PERM_REQ_2_CAMERA						= 30;
	/**
	 * Request code for the camera and microphone permissions asked for on behalf of the page.
	 * onPermissionsGranted and onPermissionsDenied both test it.
	 */
	private static final int PERM_REQ_3_CAMERA2						= 1555;
	/**
	 * Tag of the dialog shown when camera or microphone access is refused. onPositive compares
	 * against it to know which dialog's OK was pressed.
	 */
	private static final String DIALOG_CAMERA_MICROPHONE_RIGHTS		= "camera_microphone_permissions";

	public AdvancedWebView webView;
	public String url;
	public String htmlData;
	public ProgressBar progressBar;
	/**
	 * Set to true once the view is configured and to false in onDestroy.
	 */
	public boolean viewReady;
	/**
	 * Download built by the download listener. It is kept between the permission request and its
	 * result so that onPermissionsGranted can enqueue it, and it is cleared on any denial and in
	 * onDestroy.
	 */
	public DownloadManager.Request pendingDownload;

	@Override
	public final int getLayoutId()
	{
		return R.layout.hosted_web_fragment;
	}

	@Override
	public final void readArguments(final Bundle arguments)
	{
		// With null arguments both fields stay null, and onViewCreated then falls back to a blank
		// page.
		if (null != arguments) {
			url = arguments.getString("url");
			htmlData = arguments.getString("data");
		}
	}

	@Override
	public final void onPermissionsDenied(final int permissionId, final List<String> required)
	{
		// A denial under any request code drops the staged download, so a later grant cannot
		// enqueue an old request.
		pendingDownload = null;

		// Rather than trusting the denied list, the code re-checks both permissions. The dialog
		// appears if either permission is still missing after the camera request.
		if ((PERM_REQ_3_CAMERA2 == permissionId && !(TelephonyUtils.hasPermission(requireContext(), Manifest.permission.CAMERA) && TelephonyUtils.hasPermission(requireContext(), Manifest.permission.RECORD_AUDIO)))) {
			final Bundle args = BundleFactory.create("message_id", R.string.Registration_permissions_popup_message, "positive_id", R.string.TXT_GENERAL_OK);

			// Because the dialog cannot be cancelled, OK is the only way out, and OK runs
			// onPositive.
			args.putBoolean("cancelable", false);

			final ConfirmDialogFragment fragment = new ConfirmDialogFragment();
			fragment.setArguments(args);
			// Making this fragment the target lets the dialog report its buttons to this
			// fragment's ButtonListener methods.
			fragment.setTargetFragment(this, 0);
			fragment.show(getFragmentManager(), DIALOG_CAMERA_MICROPHONE_RIGHTS);
		}
	}

	/**
	 * Static, and takes the fragment, so the download listener and onPermissionsGranted share one
	 * path. It reads target.pendingDownload, which the caller must set first.
	 */
	@RequiresSdk(PERM_REQ_2_CAMERA)
	public static void enqueueDownload(final HostedWebFragment target)
	{
		// From Android 10 the download manager writes to the public downloads without the permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || TelephonyUtils.hasPermission(target.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			((DownloadManager) target.getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(target.pendingDownload);
		} else {
			// The result arrives in onPermissionsGranted. That method calls back here while
			// pendingDownload is still set, so the same request is then enqueued.
			TelephonyUtils.requestPermissions(target, PERM_REQ_2_CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public final void onViewCreated(final View view, final Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		// If a view already existed from an earlier call, its web view is destroyed before the
		// field is replaced.
		if (null != webView) {
			webView.destroy();
		}

		// The progress bar stays visible until onPageFinished hides it.
		ViewUtils.setVisibility(progressBar = (ProgressBar) ViewUtils.findViewById(view, android.R.id.progress), View.VISIBLE);
		webView = (AdvancedWebView) ViewUtils.findViewById(view, R.id.webview);

		final WebSettings webSettings = webView.getSettings();

		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccessFromFileURLs(false);
		webSettings.setAllowUniversalAccessFromFileURLs(false);

		webView.setGeolocationEnabled(true);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

		// Set only after all settings are applied.
		viewReady = true;

		webView.setWebChromeClient(new WebChromeClient() {

			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public void onPermissionRequest(final PermissionRequest request) {
				// The decision is posted to the UI thread because the grant and the runtime
				// permission request both touch the activity.
				requireActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						final Context context = requireContext();

						if (TelephonyUtils.hasPermission(requireContext(), Manifest.permission.CAMERA) && TelephonyUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
							// When both permissions are already held, the page gets exactly the
							// resources it asked for.
							request.grant(request.getResources());
						} else {
							final List<String> permissions = new ArrayList<>();

							if (!TelephonyUtils.hasPermission(context, Manifest.permission.CAMERA)) {
								permissions.add(Manifest.permission.CAMERA);
							}

							if (!TelephonyUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
								permissions.add(Manifest.permission.RECORD_AUDIO);
							}

							// Only the missing permissions are requested. For example, with camera
							// held and audio missing the list is [RECORD_AUDIO]. The page request
							// is left unanswered here, and the outcome is handled in
							// onPermissionsGranted or onPermissionsDenied.
							if (!permissions.isEmpty()) {
								TelephonyUtils.requestPermissions(HostedWebFragment.this, PERM_REQ_3_CAMERA2, permissions.toArray(new String[]{}));
							}
						}
					}
				});
			}

			@Override
			public final boolean onConsoleMessage(final ConsoleMessage message)
			{
				message.message();
				message.lineNumber();
				message.sourceId();

				// Returning true marks the message as handled.
				return true;
			}

			@Override
			public final void onReceivedTitle(final WebView view, final String title)
			{
				super.onReceivedTitle(view, title);

				// An empty title keeps the current activity title.
				if (!TextUtils.isEmpty(title)){
					getActivity().setTitle(title);
				}
			}
		});

		webView.setWebViewClient(new WebViewClient() {

			/**
			 * Hides the progress bar once the page is loaded
			 */
			@Override
			public final void onPageFinished(final WebView view, final String url)
			{
				super.onPageFinished(view, url);
				ViewUtils.setVisibility(progressBar, View.GONE);
			}

			@Override
			public final void onReceivedError(final WebView view, final int errorCode, final String description, final String failingUrl)
			{
				// Only a failed host lookup swaps in the bundled error page, and only while the
				// fragment is still attached.
				if (errorCode == ERROR_HOST_LOOKUP && !isDetached()) {
					view.loadUrl("file:///android_asset/load_error.html");
				}
				super.onReceivedError(view, errorCode, description, failingUrl);
			}

			/**
			 * Pages with certificate errors are not loaded
			 */
			@Override
			public final void onReceivedSslError(final WebView view,final SslErrorHandler handler,final SslError error)
			{
				handler.cancel();
			}

			/**
			 * Handling various pages, to handle custom pages
			 */
			@TargetApi(Build.VERSION_CODES.LOLLIPOP)
			@Override
			public boolean shouldOverrideUrlLoading(final WebView webView, final WebResourceRequest request)
			{
				// Both overloads delegate to handleUrl. It always returns true, so the web view
				// never navigates by itself, and handleUrl calls loadUrl explicitly for links that
				// should stay in the view.
				return HostedWebFragment.handleUrl(HostedWebFragment.this, webView, request.getUrl().toString());
			}

			@SuppressWarnings("deprecation")
			@Override
			public final boolean shouldOverrideUrlLoading(final WebView webView, final String url)
			{
				return HostedWebFragment.handleUrl(HostedWebFragment.this, webView, url);
			}
		});

		webView.setDownloadListener(new DownloadListener() {
			/**
			 * Downloads the file to the device
			 */
			@Override
			public final void onDownloadStart(final String url, final String userAgent, final String contentDisposition, final String mimetype, final long contentLength)
			{
				// For invoice URLs the file name comes from the text after the first "=" in the
				// content disposition. For example, "attachment; filename=42.pdf" is saved as
				// "client_42.pdf". If there is no "=" or nothing follows it, no download starts.
				if (url.contains("InvoiceDownload")) {
					final String[] disposition = contentDisposition.split("=");

					if (1 < disposition.length && !TextUtils.isEmpty(disposition[1])) {
						// Errors from building or enqueueing are ignored, and pendingDownload may
						// stay set.
						try {
							pendingDownload = new DownloadManager.Request(PhoneUtils.parseUri(url));
							// The cookie header copies the web view's cookies for this URL, so the
							// download is sent with the same cookies as the page.
							pendingDownload.setMimeType(mimetype).addRequestHeader("cookie", CookieManager.getInstance().getCookie(url)).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, String.format("%s_%s", "client", disposition[1])).allowScanningByMediaScanner();
							enqueueDownload(HostedWebFragment.this);
						} catch (IllegalStateException | SecurityException ex) {
							// download not possible, ignored
						}
					}
				} else {
					try {
						pendingDownload = new DownloadManager.Request(PhoneUtils.parseUri(url));
						// Every other download is named from the current time in seconds. A time
						// of 1700000000123 ms gives "1700000000-invoice.pdf", whatever the real
						// file type.
						pendingDownload.setMimeType(mimetype).addRequestHeader("cookie", CookieManager.getInstance().getCookie(url)).setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED).setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, DateTime.now().getMillis() / 1000L + "-invoice.pdf").allowScanningByMediaScanner();
						enqueueDownload(HostedWebFragment.this);
					} catch (IllegalStateException | SecurityException ex) {
						// download not possible, ignored
					}
				}
			}
		});

		if (!TextUtils.isEmpty(url)) {
			if (url.split("\\?")[0].endsWith(".pdf")) {
				webView.loadUrl(StringBuilders.newBuilder("https://docs.google.com/gview?embedded=true&url=").append(url).toString());
			} else {
				webView.loadUrl(url);
			}
		} else {
			// Without a URL the raw HTML is shown, and with neither a blank page is shown.
			if (!TextUtils.isEmpty(htmlData)) {
				webView.loadData(htmlData, "text/html", null);
			} else {
				webView.loadUrl("about:blank");
			}
		}
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// The web view is null before onViewCreated and after onDestroy, so results arriving then
		// are not forwarded.
		if (null != webView) {
			webView.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Always returns true. Each branch either loads a URL itself, shows a dialog, starts another
	 * app or does nothing.
	 */
	public static boolean handleUrl(final HostedWebFragment target, final WebView view, final String url)
	{
		final Uri uri = PhoneUtils.parseUri(url);
		final String scheme = uri.getScheme();
		// The context is the activity hosting the view, and it is used to start other apps.
		final Context context = AppUtils.findActivity(view);

		switch (scheme) {
			case "http":
			case "https":
				// These links are never loaded. Instead their title and message query parameters
				// fill a dialog. The tag is "sign_out_dlg" for action=disconnect, otherwise
				// "close_webview_dlg" for closeview=true, otherwise "info_dlg".
				if (url.contains("app_notify")) {
					final FragmentActivity activity = target.getActivity();
					final Bundle args = new Bundle();

					args.putBoolean("cancelable", false);
					args.putInt("positive_id", R.string.TXT_GENERAL_OK);
					args.putString("title", uri.getQueryParameter("title"));
					args.putString("message_html", uri.getQueryParameter("message"));

					final ConfirmDialogFragment dialog = new ConfirmDialogFragment();
					dialog.setArguments(args);

					DialogHelper.show(activity, dialog, "disconnect".equalsIgnoreCase(uri.getQueryParameter("action")) ? "sign_out_dlg" : "true".equalsIgnoreCase(uri.getQueryParameter("closeview")) ? "close_webview_dlg" : "info_dlg");

					// Tracking happens only when "success" is present.
					// Uri.getBooleanQueryParameter treats "false" and "0" as false, so success=0
					// records "registration_uncomplete" and success=1 records
					// "registration_complete".
					if (null != uri.getQueryParameter("success")) {
						AnalyticsTracker.track("app", uri.getBooleanQueryParameter("success", false) ? "registration_complete" : "registration_uncomplete", null);
					}
				} else if (url.contains("app_popover")) {
					final String realUrl = uri.getQueryParameter("url");

					if (!TextUtils.isEmpty(realUrl) && 3 <= realUrl.length() && realUrl.contains("../")) {
						final String[] url_array = url.split("@");

						if (2 == url_array.length) {
							view.loadUrl(String.format("%s%s", url_array[0], realUrl));
						}
						break;
					}

					// Otherwise only PDF targets open. Other popover targets load nothing.
					if (!TextUtils.isEmpty(realUrl) && realUrl.endsWith(".pdf")) {
						view.loadUrl("https://docs.google.com/gview?embedded=true&url=" + realUrl);
					}
				} else if (url.endsWith(".pdf")) {
					view.loadUrl("https://docs.google.com/gview?embedded=true&url=" + url);
				} else if (!url.contains("app_lang")) {
					view.loadUrl(url);
				}
				break;

			// Dials directly when TelephonyUtils.canCall allows it and otherwise opens the dialer
			// with the number. Devices without telephony do nothing.
			case "tel:":
				try {
					if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY)) {
						final String action = TelephonyUtils.canCall(context) ? Intent.ACTION_CALL : Intent.ACTION_DIAL;
						final Uri phoneUri = PhoneUtils.parseUri(url);
						context.startActivity(new Intent(action, phoneUri));
					}
				} catch (SecurityException | ActivityNotFoundException ex) {
					// no way to place the call, ignored
				}
				break;

			case "newtab":
				view.loadUrl(url.split("newtab:")[1]);
				break;

			case "mailto": {
				final MailTo mailTo = MailTo.parse(url);

				final Activity activity = AppUtils.findActivity(view);
				final ComponentName callingActivity = activity.getComponentName();
				Intent intent = new Intent().setAction(Intent.ACTION_SEND);

				// The calling package and activity are stored under both the androidx and the
				// support-library keys, so a receiver reading either key finds them.
				intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
				intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
				intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", callingActivity);
				intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", callingActivity);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

				// The message/rfc822 type limits the chooser to apps that accept email messages.
				intent.setType("message/rfc822");

				ArrayList<String> toArrayList = null;
				if (mailTo.getTo() != null) {
					final String addressList = mailTo.getTo();
					toArrayList = new ArrayList<String>();
					// The whole To string becomes a single entry, so "a@x,b@x" stays as one
					// element.
					toArrayList.add(addressList);
				}
				ArrayList<String> ccArrayList = null;
				if (mailTo.getCc() != null) {
					final String ccList = mailTo.getCc();
					ccArrayList = new ArrayList<String>();
					ccArrayList.add(ccList);
				}
				if (mailTo.getSubject() != null) {
					intent.putExtra(Intent.EXTRA_SUBJECT, mailTo.getSubject());
				}
				if (mailTo.getBody() != null) {
					// The mail body is read as HTML before being sent as text.
					intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(mailTo.getBody()));
				}
				if (toArrayList != null) {
					// Any addresses already in the extra are kept after the new ones. For example,
					// a previous [c] plus a new [a] gives [a, c].
					String[] prevTos = intent.getStringArrayExtra(Intent.EXTRA_EMAIL);
					int prevToCount = (prevTos != null) ? prevTos.length : 0;
					String[] tos = new String[prevToCount + toArrayList.size()];
					toArrayList.toArray(tos);
					if (prevTos != null) {
						System.arraycopy(prevTos, 0, tos, toArrayList.size(), prevToCount);
					}
					intent.putExtra(Intent.EXTRA_EMAIL, tos);
				}
				if (ccArrayList != null) {
					String[] prevCcs = intent.getStringArrayExtra(Intent.EXTRA_CC);
					int prevCcCount = (prevCcs != null) ? prevCcs.length : 0;
					String[] ccs = new String[prevCcCount + ccArrayList.size()];
					ccArrayList.toArray(ccs);
					if (prevCcs != null) {
						System.arraycopy(prevCcs, 0, ccs, ccArrayList.size(), prevCcCount);
					}
					intent.putExtra(Intent.EXTRA_CC, ccs);
				}
				if (Intent.ACTION_SEND_MULTIPLE.equals(intent.getAction())) {
					intent.setAction(Intent.ACTION_SEND);
					intent.removeExtra(Intent.EXTRA_STREAM);
				}
				// The chooser is shown with no title.
				activity.startActivity(Intent.createChooser(intent, null));
				break;
			}

			case "intent":
				try {
					// The category and the cleared component and selector limit resolution to apps
					// that accept browsable links for this intent, never a component named in the
					// URL.
					final Intent parsedIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
					parsedIntent.addCategory(Intent.CATEGORY_BROWSABLE);
					parsedIntent.setComponent(null);
					parsedIntent.setSelector(null);
					target.startExternalActivity(context, parsedIntent, "Choose the application", "Sorry you don't have this application installed on your phone");
				} catch (URISyntaxException ex) {
					// malformed intent url, ignored
				}
				break;

			case "maps":
			case "geo:0,0?q=":
				try {
					// If no app accepts the view intent, the URL is loaded in the web view
					// instead.
					target.startExternalActivity(context, new Intent(Intent.ACTION_VIEW, uri), context.getString(R.string.TXT_GENERAL_CHOOSE_NAV_APP), "Sorry you don't have this application installed on your phone");
				} catch (ActivityNotFoundException ex) {
					view.loadUrl(url);
				}
				break;

			default:
				try {
					// Every other scheme is handed to whichever app can view it, and all failures
					// are ignored.
					target.startExternalActivity(context, new Intent(Intent.ACTION_VIEW, uri), "Choose the application", "Sorry you don't have this application installed on your phone");
				} catch (Exception ex) {
					// no application for this url, ignored
				}
				break;
		}

		return true;
	}

	public final void startExternalActivity(final Context context, final Intent intent, final String chooserTitle, final String message)
	{
		// The number of matching activities picks the path. Zero shows a dialog with the message,
		// one starts that activity directly, and more than one shows a chooser titled
		// chooserTitle.
		final int count = context.getPackageManager().queryIntentActivities(intent, 0).size();

		if (0 == count) {
			final FragmentActivity activity = getActivity();
			final Bundle args = BundleFactory.create("cancelable", true, "positive_id", R.string.TXT_GENERAL_OK);
			args.putString("message", message);

			final ConfirmDialogFragment dialog = new ConfirmDialogFragment();
			dialog.setArguments(args);
			DialogHelper.show(activity, dialog, "external_app_not_found");
		} else if (1 == count) {
			context.startActivity(intent);
		} else {
			context.startActivity(Intent.createChooser(intent, chooserTitle));
		}
	}

	@Override
	public void onPermissionsGranted(final int permissionId, final List<String> granted){

		// Resumes the download staged before the storage permission request.
		if (PERM_REQ_2_CAMERA == permissionId && null != pendingDownload) {
			enqueueDownload(this);
		}

		// Once the camera request ends with both permissions held, the page's stopTrack function
		// is called.
		if ((PERM_REQ_3_CAMERA2 == permissionId && (TelephonyUtils.hasPermission(requireContext(), Manifest.permission.CAMERA) && TelephonyUtils.hasPermission(requireContext(), Manifest.permission.RECORD_AUDIO)))) {
			webView.evaluateJavascript("javascript: stopTrack()", null);
		}
	}

	@Override
	public void onNeutral(final Bundle b, final String tag){

	}

	@Override
	public void onNegative(final Bundle b, final String tag){

	}

	@Override
	public void onPositive(final Bundle b, final String tag){

		if (DIALOG_CAMERA_MICROPHONE_RIGHTS.equals(tag)) {
			// OK on the camera and microphone dialog calls the page's historyBack function.
			webView.evaluateJavascript("javascript: historyBack()", null);
		}
	}

	@Override
	public final void onPause()
	{
		super.onPause();
		// Assumes onViewCreated has already set webView.
		webView.onPause();
	}

	@Override
	public final void onResume()
	{
		webView.onResume();
		super.onResume();
	}

	@Override
	public final void onDestroy()
	{
		// The web view is destroyed and nulled first so that later onActivityResult calls skip it.
		// The fields are cleared next, and the cache files are deleted last.
		viewReady = false;

		if (null != webView) {
			webView.destroy();
			webView = null;
		}
		pendingDownload = null;
		htmlData = null;
		url = null;

		final File cacheDir = getContext().getExternalCacheDir();

		// getExternalCacheDir returns null when external storage is unavailable, and in that case
		// no files are deleted.
		if (null != cacheDir) {
			for (final File file: cacheDir.listFiles(new CacheFileFilter(this))) {
				//noinspection ResultOfMethodCallIgnored
				file.delete();
			}
		}

		super.onDestroy();
	}
}
