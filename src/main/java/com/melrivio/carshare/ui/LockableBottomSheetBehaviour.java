/*
 * Bottom sheet behaviour with a lock: while locked is true, direct touches and nested pre-flings
 * on the sheet are refused instead of being passed to the base behaviour. Nested scrolls are
 * refused whether locked or not, so scrolling content inside the sheet never drags it.
 */
package com.melrivio.carshare.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class LockableBottomSheetBehaviour<V extends View> extends BottomSheetBehavior<V> {

  public boolean locked = false;

  /** Set while the sheet holds the trip card, cleared for the vehicle card. */
  public boolean tripMode = false;

  public LockableBottomSheetBehaviour() {
    super();
  }

  public LockableBottomSheetBehaviour(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean onInterceptTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
    // Returning false while locked lets the touch go to the sheet's children instead of starting a
    // drag.
    if (!locked) {
      return super.onInterceptTouchEvent(parent, child, event);
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(CoordinatorLayout parent, V child, MotionEvent event) {
    if (!locked) {
      return super.onTouchEvent(parent, child, event);
    }
    return false;
  }

  @Override
  public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
    // Refusing every nested scroll means the pre-scroll and stop callbacks below need no handling.
    return false;
  }

  @Override
  public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
  }

  @Override
  public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed, int[] consumed) {

  }

  @Override
  public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
    if (!locked) {
      return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }
    return false;
  }
}
