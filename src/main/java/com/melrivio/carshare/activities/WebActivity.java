/*
 * Builds the page address from the launch intent, adds the fragment once, and turns the fragment's
 * dialog results into a sign-out or a close. Only the first creation adds the fragment; after
 * recreation, the fragment manager restores it.
 */
package com.melrivio.carshare.activities;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.melrivio.carshare.fragments.HostedWebFragment;
import com.melrivio.carshare.sdk.MelrivioSdkManager;

import app.core.BaseActivity;

/**
 * Shows one web page (extra "url") in a HostedWebFragment. The token, language and city id given
 * by BaseActivity.openUrl go into the page's query. The page's notices (HostedWebFragment's
 * dialogs) come back here: a sign-out request signs the user out and closes the page, as does a
 * close request.
 */
public class WebActivity extends BaseActivity {

    public static final int REQUEST_CODE = 4301;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the "web" fragment itself; replacing it here
        // would start a new fragment and reload the page.
        if (savedInstanceState != null) {
            return;
        }
        final CharSequence url = getIntent().getCharSequenceExtra("url");
        String page = null;
        if (!TextUtils.isEmpty(url)) {
            // buildUpon keeps the existing query, so "page?a=1" with token "t" and language "en"
            // becomes "page?a=1&token=t&lang=en".
            final Uri.Builder builder = Uri.parse(url.toString()).buildUpon();
            appendQuery(builder, "token", getIntent().getStringExtra("token"));
            appendQuery(builder, "lang", getIntent().getStringExtra("language"));
            appendQuery(builder, "cityId", getIntent().getStringExtra("cityId"));
            page = builder.build().toString();
        }
        final Bundle args = new Bundle();
        // With an empty url, the fragment gets a null "url" argument.
        args.putString("url", page);
        final HostedWebFragment fragment = new HostedWebFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment, "web").commit();
    }

    private static void appendQuery(Uri.Builder builder, String key, String value) {
        // An empty or null value adds no parameter, rather than an empty one.
        if (!TextUtils.isEmpty(value)) {
            builder.appendQueryParameter(key, value);
        }
    }

    @Override
    public void onPositive(Bundle args, String tag) {
        // Any other tag is ignored here, and the page stays open.
        if ("sign_out_dlg".equals(tag)) {
            // Sign-out runs before finish, with the credentials current at that moment.
            MelrivioSdkManager.Credentials_Mgr.signOut(MelrivioSdkManager.Credentials_Mgr.getCurrentCredentials());
            finish();
        } else if ("close_webview_dlg".equals(tag)) {
            finish();
        }
    }
}
