/*
 * Reacts to a change in scroll direction by updating the focus expansion state in a coroutine.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun onScrollDirectionChanged(scope: CoroutineScope, isReverseScroll: Boolean, inboxViewModel: InboxViewModel) {
    // launch returns at once, and the update runs later on the scope's dispatcher.
    scope.launch {
        updateFocusExpansion(isReverseScroll, inboxViewModel)
    }
}
