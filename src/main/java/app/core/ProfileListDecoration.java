/*
 * A vertical divider decoration for the profile list that reuses the damage report list's divider
 * drawable.
 */
package app.core;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.blueduck.app.R;

/** Thin dividers between the rows of the profile list. */
public class ProfileListDecoration extends DividerItemDecoration {
    public ProfileListDecoration(Context context) {
        super(context, VERTICAL);
        // Replaces the default divider drawable that DividerItemDecoration reads from the theme.
        setDrawable(ContextCompat.getDrawable(context, R.drawable.damage_report_list_divider));
    }
}
