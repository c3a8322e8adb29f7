/*
 * Shows a modal info dialog with an optional title, an optional description and up to two buttons.
 * The layout is inflated in onCreateView and filled in onViewCreated. Callers build it with the
 * texts, then call show with the button definitions, which are stored on the instance and read
 * once the view exists. Each click dismisses the dialog first and then runs the stored action.
 */
package com.sysarel.customcomponents.infodialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.sysarel.customcomponents.R
import com.sysarel.customcomponents.button.FleetButton
import com.sysarel.customcomponents.extension.colorRes
import com.sysarel.customcomponents.extension.hide
import com.sysarel.customcomponents.extension.show

/**
 * Title and description are constructor arguments, so they exist only on this instance and are not
 * put into a Bundle for recreation, nor are the buttons: a recreated dialog closes.
 */
class InfoDialog(
    private val titleText: String? = null,
    private val descriptionText: String? = null
) : DialogFragment() {

    /**
     * Color resource ids, not color ints, resolved through colorRes in onViewCreated, so changes
     * must happen before the view is created; title, description and cancel use the primary one,
     * and only confirm uses the secondary one.
     */
    var textColorPrimary = R.color.foreground_primary
    var textColorSecondary = R.color.foreground_secondary


    private var confirmButton : ActionButton? = null
    private var cancelButton : ActionButton? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false so the fragment attaches the returned view itself.
        val view = requireActivity().layoutInflater.inflate(R.layout.info_dialog_layout, container, false)

        // A transparent window background leaves only the layout's own background visible.
        requireDialog().window?.setBackgroundDrawableResource(android.R.color.transparent)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With a null title the TextView keeps whatever text and color the layout gives it.
        titleText?.let {
            requireView().findViewById<TextView>(R.id.titleTextView)?.text = it
            context?.let {context ->
                requireView().findViewById<TextView>(R.id.titleTextView).setTextColor(context.colorRes(textColorPrimary))
            }
        }

        descriptionText?.let {
            requireView().findViewById<TextView>(R.id.descriptionTextView)?.text = it
            context?.let {context ->
                requireView().findViewById<TextView>(R.id.descriptionTextView).setTextColor(context.colorRes(textColorPrimary))
            }
        }

        val cancelButton = requireView().findViewById<FleetButton>(R.id.buttonCancel)
        // With no cancel ActionButton this text is null, so the check below hides the button.
        cancelButton.text = this.cancelButton?.titleText
        cancelButton.context?.let {
            cancelButton.textColor = it.colorRes(textColorPrimary)
        }
        // Null or empty titles hide the button even if an action is set, e.g. ActionButton() with
        // its default null title.
        if (!cancelButton.text.isNullOrEmpty()) cancelButton.show() else cancelButton.hide()

        // The action receives the dialog's root view, not the clicked button
        cancelButton.setOnClickListener {
            dismiss()
            this.cancelButton?.action?.invoke(view)
        }

        val confirmButton = requireView().findViewById<FleetButton>(R.id.buttonConfirm)
        confirmButton.text = this.confirmButton?.titleText
        confirmButton.context?.let {
            confirmButton.textColor = it.colorRes(textColorSecondary)
        }
        // Same rule as cancel: a confirm ActionButton with a null or empty title leaves the button
        // hidden.
        if (!confirmButton.text.isNullOrEmpty()) confirmButton.show() else confirmButton.hide()


        confirmButton.setOnClickListener {
            dismiss()
            this.confirmButton?.run {
                action.invoke(view)
            }
        }
    }

    /**
     * super.show commits its transaction asynchronously, so the fields assigned after it are in
     * place before onViewCreated reads them; the tag is always "infoDialog".
     */
    fun show(fragmentManager: FragmentManager, confirmButton: ActionButton, cancelButton: ActionButton? = null) {
        super.show(fragmentManager, "infoDialog")
        this.confirmButton = confirmButton
        this.cancelButton = cancelButton
    }

    class ActionButton @JvmOverloads constructor(
        val titleText: String? = null,
        val action: (View) -> Unit = {}
    )
}
