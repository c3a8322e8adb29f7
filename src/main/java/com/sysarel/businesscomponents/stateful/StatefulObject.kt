/*
 * Switches which of four views is visible from a State value: assigning state runs the matching
 * on* handler, which hides everything via hideAll and shows one view, then calls
 * stateChangedCallback. Null views are skipped.
 */
package com.sysarel.businesscomponents.stateful

import android.view.View
import com.sysarel.customcomponents.extension.hide
import com.sysarel.customcomponents.extension.invisible
import com.sysarel.customcomponents.extension.show
import kotlin.properties.Delegates

open class StatefulObject(
    var contentView: View? = null,
    var loadingLayout: View? = null,
    var errorLayout: View? = null,
    var emptyLayout: View? = null
) {

    enum class State {
        OK,
        ERROR,
        EMPTY,
        LOADING
    }

    /**
     * Runs after the views for the new state are switched; the default does nothing.
     */
    var stateChangedCallback: (newState: State) -> Unit = { }

    // Shows the layout for the new state and notifies the callback on every actual change
    var state: State by Delegates.observable(State.EMPTY) { _, old, new ->
        if (old != new) {
            // The starting value EMPTY never passes through here, so setting state = EMPTY on a
            // fresh object changes no view.
            when (new) {
                State.OK -> onOk()
                State.EMPTY -> onEmpty()
                State.LOADING -> onLoading()
                State.ERROR -> onError()
            }
            stateChangedCallback(new)
        }
    }

    open fun hideAll() {
        emptyLayout?.hide()
        loadingLayout?.hide()
        errorLayout?.hide()
        contentView?.invisible()
    }

    open fun onOk() {
        hideAll()
        contentView?.show()
    }

    open fun onEmpty() {
        hideAll()
        emptyLayout?.show()
    }

    open fun onLoading() {
        hideAll()
        loadingLayout?.show()
    }

    open fun onError() {
        hideAll()
        errorLayout?.show()
    }
}
