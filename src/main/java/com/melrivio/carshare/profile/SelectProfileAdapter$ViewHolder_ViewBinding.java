/*
 * Fills the icon, name, description and check-mark fields of a SelectProfileAdapter.ViewHolder
 * from one inflated row view, and sets them back to null on unbind. The holder's constructor
 * starts this through ButterKnife.bind.
 */
package com.melrivio.carshare.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public class SelectProfileAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectProfileAdapter.ViewHolder target;


    public SelectProfileAdapter$ViewHolder_ViewBinding(SelectProfileAdapter.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        // Each lookup throws if the row lacks the id or holds a different view type. So
        // view_item_profile must provide profile_icon, profile_name, profile_desc and
        // selector_check with these exact widget types.
        viewHolder.mProfileIcon = Utils.castView(Utils.findRequiredView(view, R.id.profile_icon, "field 'mProfileIcon'"), R.id.profile_icon, "field 'mProfileIcon'", ImageView.class);
        viewHolder.mProfileName = Utils.castView(Utils.findRequiredView(view, R.id.profile_name, "field 'mProfileName'"), R.id.profile_name, "field 'mProfileName'", TextView.class);
        viewHolder.mProfileDesc = Utils.castView(Utils.findRequiredView(view, R.id.profile_desc, "field 'mProfileDesc'"), R.id.profile_desc, "field 'mProfileDesc'", TextView.class);
        viewHolder.mSelectorCheck = Utils.castView(Utils.findRequiredView(view, R.id.selector_check, "field 'mSelectorCheck'"), R.id.selector_check, "field 'mSelectorCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectProfileAdapter.ViewHolder target = this.target;
        // target is set to null before the fields are cleared, so calling unbind a second time
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mProfileIcon = null;
        target.mProfileName = null;
        target.mProfileDesc = null;
        target.mSelectorCheck = null;
    }
}
