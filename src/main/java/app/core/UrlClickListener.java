/*
 * A click listener that reads a URL from a string resource when clicked and starts an ACTION_VIEW
 * intent from the fragment.
 */
package app.core;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

/** Opens the address held by a string resource in a browser. */
public final class UrlClickListener implements View.OnClickListener {

    public final Fragment fragment;
    public final int urlId;

    public UrlClickListener(Fragment fragment, int urlId) {
        this.fragment = fragment;
        this.urlId = urlId;
    }

    @Override
    public void onClick(View view) {
        try {
            // The resource is read on every click, so the fragment must be attached at that
            // moment. An unattached fragment makes getString throw IllegalStateException before
            // any intent is built.
            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(urlId))));
        } catch (ActivityNotFoundException ignored) {
            // No browser: nothing opens.
        }
    }
}
