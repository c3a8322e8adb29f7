/*
 * An entry control for one-time codes. It inflates a layout holding a title and a row container,
 * then builds numberOfElements CodeEditText fields tagged "editText0", "editText1" and so on, all
 * feeding one shared MultiTextWatcher. Typing moves focus forward, deleting in an empty field
 * moves it back, and pasted digits are spread across the fields. Once every field holds text,
 * lastDigitTyped runs. Callers report the check result through setResponse, which recolours the
 * title and strokes on success, or clears, refocuses and shakes the row on failure.
 */
package com.sysarel.customcomponents.otpview

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.sysarel.customcomponents.R
import com.sysarel.customcomponents.edittext.CodeEditText
import com.sysarel.customcomponents.extension.colorRes
import com.sysarel.customcomponents.extension.pasteText

class OtpView : ConstraintLayout {
    var itemWidth: Float = 0f
        set(value) {
            field = value
            // The row is rebuilt only after construction has finished. While the constructors
            // assign defaults, this guard skips the rebuild, and the single setLayout call at the
            // end builds the row once.
            if (isInitialized) refreshLayout()
        }
    var itemHeight: Float = 0f
        set(value) {
            field = value
            if (isInitialized) refreshLayout()
        }
    var itemGap: Float = 0f
        set(value) {
            field = value
            if (isInitialized) refreshLayout()
        }
    /**
     * Fill, stroke and font values have no setters, so changing them later affects only fields
     * built by the next rebuild (success styling reuses fillColorFocused).
     */
    var fillColorFocused = 0
    var fillColorUnfocused = 0
    var strokeColor = 0
    var textColor = 0
        set(value) {
            field = value
            if (isInitialized) {
                // Text colour is pushed straight to the existing fields, so it needs no rebuild.
                iterateEditTextFields { editText -> editText.setTextColor(value) }
            }
        }
    var textFont = 0
    var successColor = 0
    var failColor = 0
    var titleTextColorFail = 0
    var titleTextColorSuccess = 0
    var numberOfElements = 6
        set(value) {
            field = value
            if (isInitialized) refreshLayout()
        }
    var failText = ""
    var successText = ""
    var neutralText = ""
        set(value) {
            field = value
            // Writes the title at once, with no isInitialized guard. This relies on both
            // constructors assigning it only after the layout is inflated, so the lazy lookup
            // finds the TextView.
            otpTitleTextView.text = neutralText
        }
    /**
     * Runs from afterTextChanged whenever every field is non-empty, so it can fire again if a
     * digit is replaced in a full row.
     */
    var lastDigitTyped = {}

    private val otpTitleTextView by lazy { findViewById<TextView>(R.id.otpTitleTextView) }
    private var isInitialized = false

    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.otp_view_layout, this)
        itemGap = resources.getDimension(R.dimen.otp_view_default_item_gap)
        itemWidth = resources.getDimension(R.dimen.otp_view_default_item_width)
        // -1 becomes MATCH_PARENT when the layout params are built, so fields fill the container's
        // height.
        itemHeight = -1f
        fillColorFocused = context.colorRes(android.R.color.white)
        fillColorUnfocused = context.colorRes(R.color.code_edit_text_default_unfocused_color)
        strokeColor = context.colorRes(R.color.wunder_light)
        textColor = context.colorRes(R.color.code_text_color)
        textFont = R.font.averta_regular
        successColor = context.colorRes(R.color.code_color_success)
        failColor = context.colorRes(android.R.color.white)
        titleTextColorFail = context.colorRes(R.color.code_color_fail)
        titleTextColorSuccess = context.colorRes(R.color.code_color_success)
        failText = resources.getString(R.string.two_factor_authentication_invalid_code)
        successText = resources.getString(R.string.two_factor_authentication_code_confirmed)
        neutralText = resources.getString(R.string.two_factor_authentication_enter_code_label)
        // Set last, so none of the assignments above triggered a rebuild before setLayout.
        isInitialized = true

        setLayout()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.otp_view_layout, this)
        setAttributes(attrs)
        isInitialized = true

        setLayout()
    }

    private fun setAttributes(attrs: AttributeSet) {
        val array = this.context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.OtpView, 0, 0
        )

        numberOfElements = array.getInt(R.styleable.OtpView_numberOfElements, DEFAULT_ELEMENTS_COUNT)
        itemGap = array.getDimension(
            R.styleable.OtpView_itemGap,
            resources.getDimension(R.dimen.otp_view_default_item_gap)
        )
        itemWidth = array.getDimension(
            R.styleable.OtpView_itemWidth,
            resources.getDimension(R.dimen.otp_view_default_item_width)
        )
        // A missing itemHeight attribute falls back to -1, which also means MATCH_PARENT.
        itemHeight = array.getDimension(R.styleable.OtpView_itemHeight, -1f)
        fillColorFocused =
            array.getColor(R.styleable.OtpView_editFillColorFocused, this.context.colorRes(android.R.color.white))
        fillColorUnfocused =
            array.getColor(
                R.styleable.OtpView_editFillColorUnfocused, this.context.colorRes(
                    R.color.code_edit_text_default_unfocused_color
                )
            )
        strokeColor =
            array.getColor(R.styleable.OtpView_editStrokeColor, this.context.colorRes(R.color.wunder_light))
        textColor = array.getColor(R.styleable.OtpView_textColor, this.context.colorRes(R.color.code_text_color))
        textFont = array.getInt(R.styleable.OtpView_textTypeface, R.font.averta_regular)
        successColor =
            array.getColor(R.styleable.OtpView_successColor, this.context.colorRes(R.color.code_color_success))
        failColor = array.getColor(R.styleable.OtpView_failColor, this.context.colorRes(android.R.color.white))
        titleTextColorFail =
            array.getColor(R.styleable.OtpView_titleTextColorFail, this.context.colorRes(R.color.code_color_fail))
        titleTextColorSuccess = array.getColor(
            R.styleable.OtpView_titleTextColorSuccess,
            this.context.colorRes(R.color.code_color_success)
        )
        failText = array.getString(R.styleable.OtpView_titleTextFail)
            ?: resources.getString(R.string.two_factor_authentication_invalid_code)
        successText = array.getString(R.styleable.OtpView_titleTextSuccess)
            ?: resources.getString(R.string.two_factor_authentication_code_confirmed)
        neutralText = array.getString(R.styleable.OtpView_titleTextNeutral)
            ?: resources.getString(R.string.two_factor_authentication_enter_code_label)

        // Recycled only after every attribute has been read from the array.
        array.recycle()
    }

    private fun setLayout() {
        otpTitleTextView.text = neutralText
        val params = generateLAyoutParams()
        // One watcher serves all fields. Its callback is attached only after every field has been
        // registered.
        val watcher = MultiTextWatcher()

        for (i in 0 until numberOfElements) {
            val editText = setupEditTextItem(i)
            findViewById<LinearLayout>(R.id.editContainer)
                .addView(editText, params)
            watcher.registerEditText(editText)
        }
        setupTextWatcherCallback(watcher)
    }

    private fun generateLAyoutParams(): ViewGroup.LayoutParams {
        val params = LayoutParams(itemWidth.toInt(), itemHeight.toInt())
        // Half the gap goes on each side, so neighbours end up itemGap apart while the outer edges
        // get half. For example, a gap of 15 gives 7 per side because of integer truncation, so
        // the space between neighbours is 14.
        params.setMargins((itemGap / 2).toInt(), 0, (itemGap / 2).toInt(), 0)

        return params
    }

    private fun refreshLayout() {
        // Old fields are dropped and a fresh watcher is built, so listeners from the previous row
        // do not carry over.
        findViewById<LinearLayout>(R.id.editContainer).removeAllViews()
        setLayout()
    }

    fun pasteToEditText(pasteData: String) {
        val isNumberRegex = Regex("[0-9]+")

        // The regex must match the whole string. "123456789" with 6 fields puts 1 through 6 into
        // fields 0 to 5 and ignores the rest. "12a4" clears fields 0 to 3 and focuses field 0.
        // Each setText also runs the watcher, which advances focus.
        pasteData.forEachIndexed { index, _ ->
            if (index < numberOfElements) {
                val editText = findViewWithTag<EditText>("$EDIT_TEXT_TAG$index")
                if (pasteData.matches(isNumberRegex)) {
                    editText.setText(pasteData[index].toString())
                } else {
                    editText.text.clear()
                    findViewWithTag<EditText>("${EDIT_TEXT_TAG}0").requestFocus()
                }
            }
        }
    }

    private fun setupEditTextItem(index: Int): EditText {
        val editText = CodeEditText(context)
        editText.fillColorFocused = fillColorFocused
        editText.fillColorUnfocused = fillColorUnfocused
        editText.focusedStrokeColor = strokeColor
        editText.setTextColor(textColor)
        editText.tag = EDIT_TEXT_TAG + index
        // The delete listener is installed only when the field gains focus while empty; filled
        // fields get theirs from afterTextChanged.
        editText.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus && editText.text.toString() == "") {
                setupDeleteEvent(editText)
            }
        }
        editText.textPasteListener = object : CodeEditText.TextPasteListener {
            override fun textPasted() {
                val clipboardText = context.pasteText()
                // A null clipboard result is ignored, so nothing changes.
                if (clipboardText != null) pasteToEditText(clipboardText)
            }
        }

        return editText
    }

    private fun setupTextWatcherCallback(textWatcher: MultiTextWatcher) {
        // A single variable is shared by all fields. It holds the text of whichever field is about
        // to change, for use in the swap step.
        var valueBefore = ""
        textWatcher.setCallback(object : MultiTextWatcher.TextWatcherWithInstance {
            override fun beforeTextChanged(editText: EditText?, s: CharSequence?, start: Int, count: Int, after: Int) {
                valueBefore = s.toString()
            }

            override fun onTextChanged(editText: EditText?, s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editText: EditText?, editable: Editable?) {
                // Reads the field index from the final character of its tag, e.g. "editText3"
                // gives 3.
                val firstCharTag = editText?.tag.toString().takeLast(1).toInt()
                // The swap runs first, so the field holds one character before focus moves.
                setupNumberSwap(editText, valueBefore)

                // Focus advances unless this is the last field or the change left the field empty,
                // as after a deletion.
                if (firstCharTag != numberOfElements - 1 && editText?.text.toString().isNotEmpty()) {
                    findViewWithTag<EditText>(EDIT_TEXT_TAG + (firstCharTag + 1)).requestFocus()
                }

                if (isLastItemTyped()) lastDigitTyped.invoke()
                // Re-installing the listener also resets its press counter to zero.
                setupDeleteEvent(editText)
            }
        })
    }

    // When a filled field receives a second digit, keep only the newly typed one.
    private fun setupNumberSwap(editText: EditText?, valueBefore: String) {
        // Example: "4" becomes "47", and removing "4" leaves "7". If "44" is typed, removal leaves
        // nothing, so "4" is restored. The nested setText runs the watcher again, but with length
        // 1 the swap does nothing further.
        if (editText?.text.toString().length == 2 && valueBefore.isNotEmpty()) {
            val text = editText?.text.toString().replace(valueBefore, "")
            if (text.isNotEmpty()) {
                editText?.setText(text)
            } else editText?.setText(valueBefore)
        }
    }

    // On the second delete press in an empty field, focus moves to the previous field.
    private fun setupDeleteEvent(editText: EditText?) {
        val editIndex =
            editText?.tag.toString().takeLast(1).toInt()
        // The counter belongs to this listener only. It starts again whenever setupDeleteEvent
        // installs a new one.
        var count = 0

        editText?.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                count += 1
                // Focus moves only when the count is exactly 2. Further presses do nothing until a
                // new listener is installed.
                if (count == 2 && editIndex > 0 && editText.text.toString() == "") {
                    findViewWithTag<EditText>("$EDIT_TEXT_TAG${editIndex - 1}").requestFocus()
                }
            }
            // Returning false lets the key event continue to the field's normal handling.
            false
        }
    }

    private fun isLastItemTyped(): Boolean {
        // Starts true and is cleared by any empty field, so it stays true only when all fields
        // hold text.
        var isLastItemTyped = true
        iterateEditTextFields { editText ->
            if (editText.text.isNullOrEmpty()) isLastItemTyped = false
        }

        return isLastItemTyped
    }

    fun setResponse(success: Boolean) {
        if (success) setSuccessView() else setFailView()
    }

    private fun setSuccessView() {
        otpTitleTextView.text = successText
        otpTitleTextView.setTextColor(successColor)
        changeItemsStrokeColor(successColor)
        // Clearing focus leaves every field in its unfocused style, which changeItemsStrokeColor
        // has just set to the success stroke and focused fill.
        clearAllFocuses()
    }

    private fun setFailView() {
        otpTitleTextView.apply { text = failText; setTextColor(titleTextColorFail) }
        // Clearing every field runs the watcher for each one.
        clearAllInputsAndRequestFocus()
        val animation = AnimationUtils.loadAnimation(context, R.anim.otp_shake_animation)
        findViewById<LinearLayout>(R.id.editContainer).startAnimation(animation)
    }

    fun setNeutralTitle() {
        otpTitleTextView.text = neutralText
        // Neutral colour comes from a resource, not from any property of this view.
        otpTitleTextView.setTextColor(context.colorRes(R.color.verification_code_text_color))
    }

    private fun changeItemsStrokeColor(color: Int) {
        iterateEditTextFields { editText ->
            editText.unfocusedStrokeColor = color
            editText.fillColorUnfocused = fillColorFocused
        }
    }

    private fun clearAllFocuses() {
        iterateEditTextFields { editText -> editText.clearFocus() }
    }

    private fun clearAllInputsAndRequestFocus() {
        // The first field is found before clearing so focus can be returned to it afterwards.
        val firstField = findViewWithTag<EditText>("${EDIT_TEXT_TAG}0")
        iterateEditTextFields { editText -> editText.text?.clear() }
        firstField?.requestFocus()
    }

    fun getText(): String {
        var code = ""
        // Concatenates in index order. Empty fields add nothing, so the result is shorter than
        // numberOfElements if any field is empty.
        iterateEditTextFields { editText -> code += editText.text }

        return code
    }

    /**
     * Looks each field up by tag and passes it directly to the callback, assuming a field exists
     * for every index below numberOfElements.
     */
    private fun iterateEditTextFields(callback: (editText: CodeEditText) -> Unit) {
        for (i in 0 until numberOfElements) {
            val editText = findViewWithTag<CodeEditText>("$EDIT_TEXT_TAG$i")
            callback(editText)
        }
    }

    companion object {
        private const val EDIT_TEXT_TAG = "editText"
        private const val DEFAULT_ELEMENTS_COUNT = 6
    }
}
