/*
 * A grid cell made of an icon and a title, inflated from filter_item_btn into this LinearLayout.
 * Adapters set its icon, tint and title, then call setItemSelected. That call switches the
 * background, the text colour and the image's selected state, and the selected state picks a
 * colour from the tint list.
 */
package com.melrivio.carshare.filters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blueduck.app.R;

import app.core.ColorResolver;

public class FilterItemView extends LinearLayout {

    public final Context context;

    @BindView(R.id.filter_item_title)
    public TextView titleView;

    @BindView(R.id.filter_item_image)
    public AppCompatImageView imageView;

    public FilterItemView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflating with this as root attaches the layout's children here, so the bind that
        // follows can find the title and image by id.
        inflater.inflate(R.layout.filter_item_btn, this);

        ButterKnife.bind(this, this);
    }

    /**
     * A ColorStateList uses the first state set that matches, so the unselected entry (the negated
     * state) comes first and the selected one second.
     */
    public final ColorStateList createTintList(int backgroundUnSelectedColorId, int backgroundSelectedColorId) {
        return new ColorStateList(
                new int[][] {
                        new int[] { -android.R.attr.state_selected }, // unselected
                        new int[] { android.R.attr.state_selected }  // selected
                },
                new int[] {
                        ColorResolver.getColor(getContext(), backgroundUnSelectedColorId),
                        ColorResolver.getColor(getContext(), backgroundSelectedColorId)
                }
        );
    }

    public void setTitle(int title) {
        titleView.setText(title);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * The arguments take the selected colour first and the unselected second, and are swapped when
     * passed on. FilterEnergyTypeFragment passes colored_button_text as selected and
     * colored_button as unselected.
     */
    public void setIconAndTint(int imageId, int backgroundSelectedColorId, int backgroundUnSelectedColorId) {
        imageView.setImageResource(imageId);
        imageView.setImageTintList(createTintList(backgroundUnSelectedColorId, backgroundSelectedColorId));
    }

    public void setImage(int imageId) {
        imageView.setImageResource(imageId);
    }

    public void setImage(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    public void setItemSelected(boolean selected) {
        if (selected) {
            this.setBackgroundResource(R.drawable.rounded_background);
            titleView.setTextColor(ColorResolver.getColor(context, R.color.colored_button_text));
            imageView.setSelected(true);
        } else {
            this.setBackground(null);
            titleView.setTextColor(ColorResolver.getColor(context, R.color.default_text_color));
            imageView.setSelected(false);
        }
        // Redraw and relayout pick up the new background and text colour.
        invalidate();
        requestLayout();
    }
}
