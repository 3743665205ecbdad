package com.fenlavel.inbox

import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.update

internal suspend fun Popovers.processNetworkRestrictionPopover(isEnabled: Boolean) {
    // update may run this lambda again if another writer changes the list first, so it only
    // derives the result from currentPopovers.
    popoverKinds.update { currentPopovers ->
        val index = currentPopovers.indexOfFirst { it is PopoverKind.DisableDataRestrictionsPopover }
        if (index >= 0) {
            val updatedPopover = currentPopovers[index] as PopoverKind.DisableDataRestrictionsPopover
            // Each enabled call restamps showFrom with now, and disabling resets it
            // to -1. The other fields are kept.
            currentPopovers.toPersistentList().set(
                index,
                updatedPopover.copy(
                    showFrom = if (isEnabled) System.currentTimeMillis() else -1,
                ),
            )
        } else {
            // Not in the list yet: start from a popover with all timestamps unset.
            val newBadContactsPopover = PopoverKind.DisableDataRestrictionsPopover(-1, -1, -1)
            currentPopovers.plus(
                newBadContactsPopover.copy(
                    showFrom = if (isEnabled) System.currentTimeMillis() else -1,
                ),
            ).toPersistentList()
        }
    }
}
