/*
 * Butter Knife binding that finds the required tv_offline_ellipsis view in the given root and
 * assigns it, cast to AppCompatTextView, to ellipsisView. A missing or wrongly typed view fails at
 * bind time; unbind does nothing.
 */
package com.melrivio.carshare.offline;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public class EllipsisFragment_ViewBinding implements Unbinder {


    public EllipsisFragment_ViewBinding(EllipsisFragment target, View view) {
        target.ellipsisView = Utils.castView(Utils.findRequiredView(view, R.id.tv_offline_ellipsis, "field 'ellipsisView'"), R.id.tv_offline_ellipsis, "field 'ellipsisView'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
    }
}
