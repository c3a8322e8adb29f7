package com.sysarel.customcomponents.common

import android.util.Patterns

/**
 * Input checks shared by the forms.
 */
object Validator {

    /**
     * True for a non-empty text that has the form of an e-mail address.
     */
    fun isEmailValid(email: String?): Boolean =
        !email.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
