/*
 * Sets up every screen the same way. onCreate loads the default shared preferences first, then,
 * only when getLayoutId is not 0, sets the content, wires an optional toolbar and calls bindViews
 * in that order. isActive tracks the resumed state. The openUrl variants all build one Intent for
 * WebActivity, with the shorter ones passing null, 0 and false for what they leave out. Click and
 * dialog-button callbacks are empty so a subclass overrides only those it needs.
 */
package app.core;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.blueduck.app.R;
import com.melrivio.carshare.activities.WebActivity;

import java.util.Locale;

/**
 * Base of the app's screens. A subclass that gives a layout id gets it set as content view, its
 * toolbar set up and bindViews() called; one that gives none sets its own content view.
 */
public abstract class BaseActivity extends AppCompatActivity
        implements View.OnClickListener, ConfirmDialogFragment.ButtonListener {

    /** True between onResume and onPause. */
    public boolean isActive;
    public SharedPreferences preferences;

    /** The layout set in onCreate; 0 for none. */
    public int getLayoutId() {
        return 0;
    }

    public void bindViews() {
    }

    public void configureToolbar(ActionBar actionBar) {
    }

    public void setSupportToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout branch, so it is non-null in bindViews and also for subclasses
        // that give no layout.
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        final int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            // The toolbar is optional: a layout without R.id.toolbar gets no support action bar,
            // and configureToolbar is not called.
            final Toolbar toolbar = findViewById(R.id.toolbar);
            if (toolbar != null) {
                setSupportToolbar(toolbar);
                configureToolbar(getSupportActionBar());
            }
            // Runs after setContentView so the layout's views can be found; it is skipped entirely
            // when getLayoutId is 0.
            bindViews();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    public void onPause() {
        // Cleared before super.onPause, so anything run while the superclass pauses already reads
        // false.
        isActive = false;
        super.onPause();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow acts as back.
        onBackPressed();
        return true;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onPositive(Bundle args, String tag) {
    }

    @Override
    public void onNeutral(Bundle args, String tag) {
    }

    @Override
    public void onNegative(Bundle args, String tag) {
    }

    public String getLanguageString() {
        // The default locale's language code, e.g. "fr" on a device set to French.
        return Locale.getDefault().getLanguage();
    }

    public void openUrlWithLanguage(String url, String language) {
        // Example: openUrlWithLanguage(u, "en") starts WebActivity with only the "url" and
        // "language" extras, not for a result.
        openUrl(url, null, language, null, 0, false);
    }

    public void openUrlWithToken(String url, String token) {
        openUrl(url, token, null, null, 0, false);
    }

    /** Opens the page in a WebActivity; null arguments are left out. */
    public void openUrl(String url, String token, String language, String cityId, int iconId, boolean forResult) {
        final Intent intent = new Intent(this, WebActivity.class);
        intent.putExtra("url", url);
        if (token != null) intent.putExtra("token", token);
        if (language != null) intent.putExtra("language", language);
        if (cityId != null) intent.putExtra("cityId", cityId);
        // 0 means no icon, so "icon_id" is added only for a non-zero resource id.
        if (iconId != 0) intent.putExtra("icon_id", iconId);
        if (forResult) {
            // The request code lets onActivityResult tell this page's result apart.
            startActivityForResult(intent, WebActivity.REQUEST_CODE);
        } else {
            startActivity(intent);
        }
    }
}
