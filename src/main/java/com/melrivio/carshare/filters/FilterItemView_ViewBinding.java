/*
 * Finds the image and title views of FilterItemView's inflated layout by id and assigns them to
 * its fields, cast to AppCompatImageView and TextView. Each lookup is required and names the field
 * for error text. unbind does nothing.
 */
package com.melrivio.carshare.filters;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.blueduck.app.R;

import butterknife.internal.Utils;

public class FilterItemView_ViewBinding implements Unbinder {
    private FilterItemView target;

    public FilterItemView_ViewBinding(FilterItemView FilterItemView, View view) {
        this.target = FilterItemView;
        FilterItemView.imageView = Utils.castView(Utils.findRequiredView(view,
                R.id.filter_item_image, "field 'imageView'"),
                R.id.filter_item_image, "field 'imageView'", AppCompatImageView.class);
        FilterItemView.titleView = Utils.castView(Utils.findRequiredView(view,
                R.id.filter_item_title, "field 'titleView'"),
                R.id.filter_item_title, "field 'titleView'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
