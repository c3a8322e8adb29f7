package com.sysarel.fleetapi.repository

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Object that holds promotion code.
 */
@Parcelize
data class PromotionCodeRequest(
        val promotionCode: String
) : Parcelable
