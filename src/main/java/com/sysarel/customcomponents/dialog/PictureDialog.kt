/*
 * A dialog fragment that shows one picture and one button. The image, label and click handler are
 * plain properties whose setters also patch the live view once it exists. Before that,
 * onCreateView reads the stored values, so they may be set either before or after the dialog is
 * shown.
 */
package com.sysarel.customcomponents.dialog

import android.app.Dialog
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.sysarel.customcomponents.R
import com.sysarel.customcomponents.button.FleetButton

class PictureDialog : DialogFragment() {

    /**
     * To set dialog image you can use setter.
     */
    var image: Drawable? = null
        set(value) {
            field = value
            view?.findViewById<ImageView>(R.id.dialogPictureImage)?.setImageDrawable(value)
        }
    /**
     * To set button onclick listener you can use setter. Clicking on button always dismissed the dialog.
     */
    var buttonListener: (PictureDialog) -> Unit = {}
        set(value) {
            field = value
            view?.findViewById<FleetButton>(R.id.dialogPictureButton)?.setOnClickListener {
                value.invoke(this)
                dismiss()
            }
        }
    /**
     * To set button text you can use setter.
     */
    var buttonText: String? = null
        set(value) {
            field = value
            view?.findViewById<FleetButton>(R.id.dialogPictureButton)?.text = value
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before the base class builds the dialog, or it has no effect on
        // this instance.
        setStyle(STYLE_NO_TITLE, R.style.FleetDialogLight)
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the window is sized to its content each time the dialog returns
        // to the foreground.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates through the activity's inflater with no parent, so the given inflater and
        // container are unused and the root's layout parameters are not applied.
        val view: View = requireActivity().layoutInflater.inflate(R.layout.dialog_picture, null)
        view.findViewById<ImageView>(R.id.dialogPictureImage).setImageDrawable(image)
        view.findViewById<FleetButton>(R.id.dialogPictureButton).text = buttonText
        view.findViewById<FleetButton>(R.id.dialogPictureButton).setOnClickListener {
            buttonListener.invoke(this)
            dismiss()
        }
        return view
    }
}
