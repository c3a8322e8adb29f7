/*
 * Inflates a shared loading/empty/error layout into a ViewGroup, fills its messages from string
 * resources, and wraps those views with an optional content view in a StatefulObject.
 */
package com.sysarel.businesscomponents.stateful

import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import com.sysarel.businesscomponents.R

object StatefulFactory {

    fun getStateful(
        viewGroup: ViewGroup,
        contentView: View? = null,
        @StringRes emptyStringRes: Int = R.string.component_default_empty_message,
        @StringRes errorStringRes: Int = R.string.component_error_message
    ) : StatefulObject {

        // Passing viewGroup as root attaches the inflated views to it, so the findViewById calls
        // below search viewGroup for them.
        View.inflate(viewGroup.context, R.layout.standard_stateful_view, viewGroup)

        val loadingLayout = viewGroup.findViewById<ProgressBar>(R.id.standardLoadingLayout)
        val emptyLayout = viewGroup.findViewById<TextView>(R.id.standardEmptyLayout)
        emptyLayout.setText(emptyStringRes)

        val errorLayout = viewGroup.findViewById<View>(R.id.standardErrorLayout)
        // The message text sits in a child of the error layout, not in the layout itself.
        errorLayout.findViewById<TextView>(R.id.loadErrorMessage).setText(errorStringRes)

        return StatefulObject(
            contentView = contentView,
            emptyLayout = emptyLayout,
            loadingLayout = loadingLayout,
            errorLayout = errorLayout
        )
    }
}
