/*
 * Binds the close button and the recycler from SelectProfileActivity's view hierarchy into its
 * fields, and sets them back to null on unbind.
 */
package com.melrivio.carshare.profile;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public class SelectProfileActivity_ViewBinding implements Unbinder {
    private SelectProfileActivity target;


    public SelectProfileActivity_ViewBinding(SelectProfileActivity activity, View view) {
        this.target = activity;
        // findRequiredView throws if the id is missing and castView throws if the view has the
        // wrong type. Either way, a layout mismatch fails at bind time.
        activity.mCloseBtn = Utils.castView(Utils.findRequiredView(view, R.id.closeBtn, "field 'mCloseBtn'"), R.id.closeBtn, "field 'mCloseBtn'", ImageView.class);
        activity.mRecycler = Utils.castView(Utils.findRequiredView(view, R.id.recycler, "field 'mRecycler'"), R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        SelectProfileActivity target = this.target;
        // unbind works only once. target is cleared first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mCloseBtn = null;
        target.mRecycler = null;
    }
}
