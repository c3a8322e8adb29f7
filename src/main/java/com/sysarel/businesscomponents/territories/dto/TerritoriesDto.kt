/*
 * Holds a map position with its trigger type, plus an optional currency and view.
 */
package com.sysarel.businesscomponents.territories.dto

import android.view.View
import com.google.android.gms.maps.model.LatLng
import com.sysarel.businesscomponents.territories.data.TriggerType

/**
 * JvmOverloads lets Java callers drop trailing arguments, so currency defaults to empty and
 * viewToReplace to null.
 */
data class TerritoriesDto @JvmOverloads constructor(
    val position: LatLng,
    val trigger: TriggerType,
    val currency: String = "",
    val viewToReplace: View? = null
)
