/*
 * Shows bottom dialogs through a private file-level queue that holds at most the dialog now on
 * screen. Showing a dialog with a new tag hides the current one and replaces it; hiding clears the
 * queue.
 */
package com.sysarel.businesscomponents.extension

import com.sysarel.customcomponents.bottomdialog.BottomDialogContainer

import java.util.Deque
import java.util.LinkedList
import java.util.UUID

private val queue: Deque<BottomDialogContainer> = LinkedList()

fun BottomDialogContainer.showDialogQueue(tag: String = UUID.randomUUID().toString()) {
    this.tag = tag
    val bottomDialogOnView = queue.peek()

    // A matching tag makes the call a no-op; the default random tag never matches.
    if (bottomDialogOnView?.tag.toString() != tag) {
        bottomDialogOnView?.hide(true)
        queue.clear()

        // Always true after clear(), so each new dialog is shown at once.
        val queueEmpty = queue.isEmpty()
        queue.add(this)

        if (queueEmpty) showNextDialog()
    }
}

fun BottomDialogContainer.hideDialogQueue() {
    this.hide(true)
    queue.clear()
}

private fun showNextDialog() {
    val dialogToShow = queue.peekFirst()
    dialogToShow?.show(true)
}

fun hideAll() {
    val dialogToShow = queue.peek()
    dialogToShow?.hide(true)
    queue.clear()
}
