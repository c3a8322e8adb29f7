/*
 * A dialog fragment that lists actions as rows beneath a title, followed by a cancel row. Each
 * pair's second value is the visible label. Clicking a row hands its first value to onItemClick
 * and closes the dialog, while cancel only closes it.
 */
package com.sysarel.customcomponents.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.sysarel.customcomponents.R
import com.sysarel.customcomponents.extension.setUp

class ActionDialog(
    private val title: String,
    private val cancelText: String,
    private val titleColor: Int,
    private val actionColor: Int,
    private val actionList: List<Pair<String, String>>
) : DialogFragment() {

    /**
     * Receives the clicked row's first value. It stays a no-op until the caller assigns it, and
     * must be assigned before a click for that click to be seen.
     */
    var onItemClick: (String) -> Unit = {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Clears the window's own background so that only what the inflated layout draws shows
        // around the content.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view: View = inflater.inflate(R.layout.action_dialog, container)

        view.apply {
            findViewById<TextView>(R.id.actionDialogTitle).apply {
                text = title
                setTextColor(titleColor)
            }

            setupRecyclerView(findViewById(R.id.actionDialogButtonList))

            findViewById<TextView>(R.id.actionDialogCancelButton).apply {
                text = cancelText
                setTextColor(actionColor)
                setOnClickListener {
                    dialog?.dismiss()
                }
            }
        }
        return view
    }

    private fun setupRecyclerView(recyclerView: RecyclerView) {
        // Passes the adapter a copy of the list, so the adapter never shares the list instance
        // given to the constructor.
        recyclerView.setUp(
            list = actionList.toList(),
            getLayoutId = { R.layout.action_dialog_item },
            bind = { data, _ ->
                findViewById<TextView>(R.id.actionDialogButtonText).apply {
                    text = data.second
                    setTextColor(actionColor)
                }
            },
            onClickItem = { _, _ ->
                onItemClick(first)
                dismiss()
            }
        )
    }
}
