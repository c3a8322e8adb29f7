/*
 * Fans the three TextWatcher callbacks of many EditTexts into one listener that is told which
 * field changed. setCallback and registerEditText both return this, so calls can be chained.
 */
package com.sysarel.customcomponents.otpview

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * One text watcher for several EditTexts: every change of a registered field reaches the callback
 * together with the field it happened in.
 */
class MultiTextWatcher {

    /**
     * Read at each text change, not at registration, so a callback set or replaced later still
     * hears fields registered earlier. With none set, changes are ignored.
     */
    private var callback: TextWatcherWithInstance? = null

    fun setCallback(callback: TextWatcherWithInstance): MultiTextWatcher {
        this.callback = callback
        return this
    }

    fun registerEditText(editText: EditText): MultiTextWatcher {
        // Each call adds a fresh watcher, so registering the same field twice reports each change
        // twice.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                callback?.beforeTextChanged(editText, s, start, count, after)
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                callback?.onTextChanged(editText, s, start, before, count)
            }

            override fun afterTextChanged(editable: Editable?) {
                callback?.afterTextChanged(editText, editable)
            }
        })
        return this
    }

    /**
     * The same callbacks as TextWatcher with the source field in front; the field passed is never
     * null here, though typed nullable.
     */
    interface TextWatcherWithInstance {
        fun beforeTextChanged(editText: EditText?, s: CharSequence?, start: Int, count: Int, after: Int)

        fun onTextChanged(editText: EditText?, s: CharSequence?, start: Int, before: Int, count: Int)

        fun afterTextChanged(editText: EditText?, editable: Editable?)
    }
}
