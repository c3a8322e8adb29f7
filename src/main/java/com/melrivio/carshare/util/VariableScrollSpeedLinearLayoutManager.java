/*
 * Replaces the scroller used by smoothScrollToPosition with one whose time per pixel is the
 * default times factor. All other layout behaviour stays LinearLayoutManager's.
 */
package com.melrivio.carshare.util;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical LinearLayoutManager whose smooth scrolls take factor times as long per pixel as the
 * default ones (a factor of 3 scrolls three times slower).
 */
public class VariableScrollSpeedLinearLayoutManager extends LinearLayoutManager {
    public final float factor;

    public VariableScrollSpeedLinearLayoutManager(Context context, float factor) {
        super(context);
        this.factor = factor;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // This value is milliseconds per pixel, so a larger factor means a slower scroll;
                // with factor 0.5 the scroll runs twice as fast.
                return super.calculateSpeedPerPixel(displayMetrics) * factor;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
