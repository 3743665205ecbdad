/*
 * Maps the list's scroll direction to an expansion state and publishes it on the view model's
 * focusFlow.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.inbox.viewmodel.ExpansionState
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel

fun updateFocusExpansion(isReverseScroll: Boolean, inboxViewModel: InboxViewModel) {
    // A reverse scroll expands the focus area, and any forward scroll collapses it.
    val expanded = if (isReverseScroll) {
        ExpansionState.ExpandedState
    } else {
        ExpansionState.CollapsedState
    }

    inboxViewModel.focusFlow.value = expanded
}
