package com.fenlavel.compose.listitems

import androidx.compose.runtime.MutableState
import app.inbox.InboxPreview

/**
 * Mode 0 passes the stored item to the callback; any other mode passes the given
 * string and then clears the stored value.
 */
class SelectionChangeHandler(
    val callback: (Any?) -> Unit,
    val selectionState: MutableState<Any?>,
    val mode: Int,
) : (Any?) -> Unit {
    /**
     * Mode 0 ignores param. Other modes require param to be a String and clear the state only
     * after callback returns, so callback still sees the old value.
     */
    override fun invoke(param: Any?) {
        when {
            mode == 0 -> {
                val preview = selectionState.value as InboxPreview
                callback(preview)
            }
            else -> {
                val id = param as String
                callback(id)
                selectionState.value = null
            }
        }
    }
}
