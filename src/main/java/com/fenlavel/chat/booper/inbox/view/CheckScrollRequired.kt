/*
 * Decides what automatic scroll the inbox list needs by swapping the new scroll state into the
 * view model and comparing it with the state it replaces.
 */
package com.fenlavel.chat.booper.inbox.view

import com.fenlavel.chat.booper.inbox.viewmodel.AutomatedScrollAction
import com.fenlavel.chat.booper.inbox.viewmodel.InboxScrollCompatibilityClass
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import kotlinx.coroutines.flow.getAndUpdate
import qs.Logger2

// Stores the new state and decides how to scroll to the top if it changed.
fun checkScrollRequired(viewModel: InboxViewModel, newState: InboxScrollCompatibilityClass): AutomatedScrollAction {
    // getAndUpdate stores newState atomically and returns the previous value, so each call
    // compares against whatever the last caller stored; passing the same state twice yields NONE
    // the second time.
    val oldValue = viewModel.inboxStateFlow.getAndUpdate { newState }
    return if (newState != oldValue) {
        Logger2.tag("InboxList")
        Logger2.log("Scroll to top on: $oldValue -> $newState")
        // Example: if only fields outside these five differ, the list animates to the top, but a
        // changed search query or filter jumps there without animation.
        if (oldValue.pinnedChats == newState.pinnedChats &&
            oldValue.sncEnabled == newState.sncEnabled &&
            oldValue.searchQuery == newState.searchQuery &&
            oldValue.primaryTypeFilter == newState.primaryTypeFilter &&
            oldValue.secondaryTypeFilter == newState.secondaryTypeFilter
        ) AutomatedScrollAction.ANIMATED_SCROLL_TO_TOP
        else AutomatedScrollAction.SCROLL_TO_TOP
    } else AutomatedScrollAction.NONE
}
