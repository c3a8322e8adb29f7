/*
 * A labelled text field built from an inflated layout holding a label, an optional label, a hint
 * line under the field and an inner edit text. XML attributes are read into private fields, and
 * setupEditText copies them to the views and attaches text and focus listeners. Each focus change
 * of the inner field, and each assignment to state, applies one of three looks: focused, normal or
 * error. The text property and onTextChangedListener expose the inner field's content.
 */
package com.sysarel.customcomponents.edittext

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.sysarel.customcomponents.R
import com.sysarel.customcomponents.extension.colorRes
import com.sysarel.customcomponents.extension.getDrawableFromResources
import com.sysarel.customcomponents.extension.hideKeyboard
import kotlinx.android.synthetic.main.fleet_edit_text.view.*

class FleetEditText : ConstraintLayout {

    // Receives the whole current text on every change, including changes made through the text
    // setter; by default it does nothing.
    var onTextChangedListener: ((String) -> Unit) = {}

    private var label: String = ""
    private var optionalLabel: String = ""
    private var placeholderText: String = ""
    private var icon: Drawable? = null
    private var iconError: Drawable? = null
    private var fleetHint: String = ""
    private var hintError: String = ""
    // Read from a dimension resource in both constructors; it is applied only in focus mode and
    // reset to 0 by the other modes.
    private var elevationOnFocused = 0f

    var state: State = State.NORMAL
        set(value) {
            field = value
            // hasFocus is true when this layout or any descendant has focus. So setting ERROR
            // while the user is typing keeps the focused look until focus leaves.
            onEditTextFocusChanged(hasFocus())
        }

    var text: String = ""
        get() = fleetEditTextEditText.text.toString()
        set(value) {
            fleetEditTextEditText.setText(value)
            field = value
        }


    constructor(context: Context) : super(context) {
        elevationOnFocused = context.resources.getDimension(R.dimen.edit_text_focus_elevation)
        // Must come before setupEditText, because the synthetic view references resolve to the
        // children added by this inflation.
        inflate(context, R.layout.fleet_edit_text, this)
        clipToPadding = false
        isFocusableInTouchMode = true
        isFocusable = true
        setupEditText()
    }

    // setupEditText runs at the end of setAttributes here, so that the values read from XML are in
    // place before they are copied to the views.
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        elevationOnFocused = context.resources.getDimension(R.dimen.edit_text_focus_elevation)
        inflate(context, R.layout.fleet_edit_text, this)
        clipToPadding = false
        isFocusableInTouchMode = true
        isFocusable = true
        setAttributes(attrs)
    }

    // Clears focus from each direct child as well, so the inner field's focus listener switches to
    // the normal or error look before the keyboard is hidden.
    override fun clearFocus() {
        super.clearFocus()
        this.children.forEach {
            it.clearFocus()
        }
        context.hideKeyboard(this)
    }

    enum class State {
        NORMAL, ERROR
    }

    private fun setAttributes(attrs: AttributeSet) {
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.FleetEditText, 0, 0)

        label = styledAttributes.getString(R.styleable.FleetEditText_editTextLabel) ?: ""
        optionalLabel = styledAttributes.getString(R.styleable.FleetEditText_editTextOptionalLabel) ?: ""
        placeholderText = styledAttributes.getString(R.styleable.FleetEditText_editTextPlaceholderText) ?: ""
        icon = styledAttributes.getDrawable(R.styleable.FleetEditText_editTextIcon)
        iconError = styledAttributes.getDrawable(R.styleable.FleetEditText_editTextIconError)
        fleetHint = styledAttributes.getString(R.styleable.FleetEditText_editTextHint) ?: ""
        hintError = styledAttributes.getString(R.styleable.FleetEditText_editTextHintError) ?: ""

        styledAttributes.recycle()
        setupEditText()
    }

    // Focus always wins: the error look is shown only while the field is unfocused.
    private fun onEditTextFocusChanged(gainFocus: Boolean) {
        if (gainFocus) {
            setFocusMode()
        } else {
            setClearedFocusMode()
        }
    }

    // Runs once per instance. Calling it again would add a second text watcher and double every
    // onTextChangedListener call.
    private fun setupEditText() {
        fleetEditTextLabel.text = label
        fleetEditTextOptionalLabel.text = optionalLabel
        fleetEditTextHint.text = fleetHint
        fleetEditTextEditText.hint = placeholderText
        fleetEditTextEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.icon, null)
        fleetEditTextEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onTextChangedListener.invoke(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        fleetEditTextEditText.onFocusChangeListener = object : OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                onEditTextFocusChanged(hasFocus)
            }
        }
    }

    private fun setFocusMode() {
        // When state is assigned while focused, this moves focus into the inner field itself.
        fleetEditTextEditText.requestFocus()
        fleetEditTextEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.icon, null)
        fleetEditTextEditText.background = this.fleetEditTextEditText.context.getDrawableFromResources(R.drawable.background_fleet_edit_text_focused)
        fleetEditTextEditText.elevation = this.elevationOnFocused
        fleetEditTextLabel.setTextColor(context.colorRes(R.color.foreground_primary))
        fleetEditTextOptionalLabel.setTextColor(context.colorRes(R.color.foreground_primary))
        fleetEditTextHint.setTextColor(fleetEditTextHint.context.colorRes(R.color.foreground_primary))
        fleetEditTextHint.text = fleetHint
    }

    private fun setClearedFocusMode() {
        when(this.state){
            State.NORMAL -> setNormalMode()
            State.ERROR -> setErrorMode()
        }
    }

    // Clearing focus here makes the inner field report a focus loss, which reapplies this same
    // mode through the focus listener.
    private fun setNormalMode(){
        fleetEditTextEditText.clearFocus()
        // Apply normal edit text design
        this.fleetEditTextLabel.setTextColor(context.colorRes(R.color.foreground_primary))
        this.fleetEditTextOptionalLabel.setTextColor(context.colorRes(R.color.foreground_primary))
        this.fleetEditTextEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.icon, null)
        this.fleetEditTextHint.setTextColor(fleetEditTextHint.context.colorRes(R.color.foreground_primary))
        this.fleetEditTextHint.text = this.fleetHint

        this.fleetEditTextEditText.background = this.fleetEditTextEditText.context.getDrawableFromResources(R.drawable.background_fleet_edit_text_enabled)
        this.fleetEditTextEditText.elevation = 0f
    }

    // Label colors are left untouched, so they keep whatever the previous mode set. Focus is not
    // cleared here.
    private fun setErrorMode(){
        // Apply error edit text design
        this.fleetEditTextHint.setTextColor(fleetEditTextHint.context.colorRes(R.color.fleet_edit_text_error))
        this.fleetEditTextHint.text = this.hintError
        this.fleetEditTextEditText.elevation = 0f
        this.fleetEditTextEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, this.iconError, null)
        this.fleetEditTextEditText.background = this.fleetEditTextEditText.context.getDrawableFromResources(R.drawable.background_fleet_edit_text_error)
    }

    fun setInputType(inputType: Int){
        // Replaces the inner field's input type outright, with no flags merged.
        fleetEditTextEditText.inputType = inputType
    }

    fun setErrorIcon(icon: Drawable?){
        // Only stored. It is shown the next time the error look is applied, either by assigning
        // state or by losing focus while in ERROR.
        this.iconError = icon
    }

    fun setErrorMessage(error: String){
        // Like the error icon, it is only displayed once the error look is applied again.
        this.hintError = error
    }
}
