package com.sysarel.customcomponents.extension

import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * The activity this view lives in, found through its context as [getActivity] does; throws when
 * the view's context has no FragmentActivity.
 */
val View.activity: FragmentActivity
    get() = getActivity()
