/*
 * Holds the state writes run by InboxPinnedGrid's effects: publishing the sorted pinned list to
 * click handling and clearing the drag flags.
 */
package com.fenlavel.inbox4.ui.components

import androidx.compose.runtime.MutableState
import app.inbox.InboxPreview
import kotlinx.collections.immutable.ImmutableList

/** State updates run from the effects of InboxPinnedGrid. */

internal fun setChatsForClickListener(
    chatsForClickListener: MutableState<ImmutableList<InboxPreview>>,
    sortedPinnedChats: ImmutableList<InboxPreview>,
) {
    chatsForClickListener.value = sortedPinnedChats
}

internal fun updatePinEditingDragState(
    pinEditingMode: Boolean,
    enableDragMode: MutableState<Boolean>,
    enableImmediateDrag: MutableState<Boolean>,
) {
    // While editing is on, both flags keep their values; only leaving edit mode resets them.
    if (!pinEditingMode) {
        enableDragMode.value = false
        enableImmediateDrag.value = false
    }
}
