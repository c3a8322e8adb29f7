/*
 * A ViewPager whose swiping can be turned off. When pagingEnabled is false, both touch methods
 * return false without calling the base class. Swipes then neither turn pages nor take touches
 * from child views, while setCurrentItem can still change the page.
 */
package com.melrivio.carshare.damage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The short-circuit skips the base class entirely while paging is off, so a drag never
        // starts.
        return this.pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here leaves the gesture with the child views instead of the pager
        // claiming it for a swipe.
        return this.pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

}
