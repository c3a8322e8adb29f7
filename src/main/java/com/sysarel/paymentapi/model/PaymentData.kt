/*
 * Parcelable set of Payfort request fields, all nullable and defaulting to null; only signature is
 * a var, so it can be filled in after construction.
 */
package com.sysarel.paymentapi.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PaymentData(val accessCode: String? = null,
                       val deviceId: String? = null,
                       val language: String? = null,
                       var signature: String? = null,
                       val serviceCommand: String? = null,
                       val merchantIdentifier: String? = null,
                       @Transient val shaRequestPhrase: String? = null) : Parcelable
