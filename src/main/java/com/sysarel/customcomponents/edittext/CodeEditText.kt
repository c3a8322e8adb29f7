/*
 * A two-character digit entry box whose caret always stays at the end of its text and whose
 * selection handle is drawn with an empty drawable. The constructors install a selector
 * background, and the four color properties then edit that selector's state drawables in place. A
 * focused GradientDrawable sits at child 0 and an unfocused one at child 1, and each setter
 * changes the stroke or fill of one of them. A paste from the context menu is reported through
 * TextPasteListener after the paste has been applied.
 */
package com.sysarel.customcomponents.edittext

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.res.ResourcesCompat
import com.sysarel.customcomponents.R
import com.sysarel.customcomponents.extension.colorRes
import com.sysarel.customcomponents.extension.getDrawableFromResources
import com.sysarel.customcomponents.extension.setCursorDrawable

class CodeEditText : AppCompatEditText {

    /**
     * Optional callback that onTextContextMenuItem invokes after a paste; when it is null, pastes
     * are not reported.
     */
    var textPasteListener: TextPasteListener? = null

    /**
     * Requires the background to still be the selector set in the constructor, since the cast
     * fails on any other drawable. The stroke width comes from a dimension resource and is
     * truncated to whole pixels.
     */
    var unfocusedStrokeColor: Int = android.R.color.transparent
        set(value) {
            field = value
            val backgroundUnfocused = (background.constantState as DrawableContainer.DrawableContainerState).children[1] as GradientDrawable
            backgroundUnfocused.setStroke(resources.getDimension(R.dimen.code_edit_text_stroke_width).toInt(), value)
        }

    /**
     * Child 0 of the selector is treated as the focused state, so changing the item order in the
     * selector resource would move this stroke to a different state.
     */
    var focusedStrokeColor: Int = 0
        set(value) {
            field = value
            val backgroundFocused = (background.constantState as DrawableContainer.DrawableContainerState).children[0] as GradientDrawable
            backgroundFocused.setStroke(resources.getDimension(R.dimen.code_edit_text_stroke_width).toInt(), value)
        }

    var fillColorUnfocused: Int = 0
        set(value) {
            field = value
            val backgroundUnfocused = (background.constantState as DrawableContainer.DrawableContainerState).children[1] as GradientDrawable
            backgroundUnfocused.setColor(value)
        }

    var fillColorFocused: Int = 0
        set(value) {
            field = value
            val backgroundFocused = (background.constantState as DrawableContainer.DrawableContainerState).children[0] as GradientDrawable
            backgroundFocused.setColor(value)
        }

    /**
     * The background must be assigned before any color setter runs, because every setter casts it
     * to a selector. Here no setter runs, so the GradientDrawables keep the colors from the
     * resource.
     */
    constructor(context: Context) : super(context) {
        inputType = InputType.TYPE_NULL
        keyListener = DigitsKeyListener.getInstance("0123456789")
        background = context.getDrawableFromResources(R.drawable.selector_code_edit_text)
        gravity = Gravity.CENTER
        setTextIsSelectable(false)
        setFont()
        setCharacterLimit()
        setCursorDrawable(R.drawable.cursor_code_edit_text)
        setTextSelectHandle()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inputType = InputType.TYPE_NULL
        keyListener = DigitsKeyListener.getInstance("0123456789")
        background = context.getDrawableFromResources(R.drawable.selector_code_edit_text)
        gravity = Gravity.CENTER
        setTextIsSelectable(false)
        setFont()
        setCharacterLimit()
        setCursorDrawable(R.drawable.cursor_code_edit_text)
        setTextSelectHandle()
        // Runs last because the color setters it triggers read the background installed above.
        setAttributes(attrs)
    }

    /**
     * Only three of the four colors come from XML attributes, each with a fallback; the unfocused
     * stroke keeps its transparent default unless it is set in code.
     */
    private fun setAttributes(attrs: AttributeSet) {
        val styledAttributes = context.theme.obtainStyledAttributes(attrs, R.styleable.CodeEditText, 0, 0)
        fillColorFocused = styledAttributes.getColor(R.styleable.CodeEditText_fillColorFocused, context.colorRes(android.R.color.white))
        fillColorUnfocused = styledAttributes.getColor(R.styleable.CodeEditText_fillColorUnfocused, context.colorRes(R.color.code_edit_text_default_unfocused_color))
        focusedStrokeColor = styledAttributes.getColor(R.styleable.CodeEditText_strokeColor, context.colorRes(R.color.wunder_light))
        styledAttributes.recycle()
    }

    override fun onTextContextMenuItem(id: Int): Boolean {
        // Super runs first, so when the listener fires the pasted text is already in the field and
        // has passed the two-character filter.
        val hasConsumed = super.onTextContextMenuItem(id)
        if (id == android.R.id.paste) {
            textPasteListener?.textPasted()
        }
        return hasConsumed
    }

    @SuppressLint("SoonBlockedPrivateApi")
    private fun setTextSelectHandle() {
        // From Android Q there is a public setter for the handle. Before that, the handle resource
        // is written into TextView's private field by reflection, and any failure leaves the
        // default handle in place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            try {
                val textSelectHandleRes = TextView::class.java.getDeclaredField("mTextSelectHandleRes")
                textSelectHandleRes.setAccessible(true)
                textSelectHandleRes.set(this, R.drawable.empty_text_select_handle)
            } catch (ex: Exception) {
                // do nothing
            }
        } else {
            val emptyTextSelectHandle = context.getDrawableFromResources(R.drawable.empty_text_select_handle)
            setTextSelectHandle(emptyTextSelectHandle!!)
        }
    }

    private fun setCharacterLimit() {
        // LengthFilter truncates input to fit, so pasting "1234" into an empty field keeps "12".
        filters = arrayOf(InputFilter.LengthFilter(2))
        maxLines = 1
    }

    private fun setFont() {
        typeface = ResourcesCompat.getFont(context, R.font.averta_bold)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        // Any caret move or selection is collapsed to the end. For example, tapping between "1"
        // and "2" in "12" puts the caret at 2.
        setSelection(text?.length ?: 0)
    }

    interface TextPasteListener {
        fun textPasted()
    }
}
