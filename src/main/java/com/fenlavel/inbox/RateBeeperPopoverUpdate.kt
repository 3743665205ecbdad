package com.fenlavel.inbox

import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import kotlinx.collections.immutable.toPersistentList
import kotlin.collections.plus

private suspend fun Popovers.updateRateBeeperPopover(showForSession: Boolean) {
    // Retry until the popover list is swapped atomically.
    while (true) {
        val currentKinds = popoverKinds.value
        // Only the first RateBeeperPopover is updated; when none exists a new one is appended at
        // the end, leaving other entries in place.
        val rateBeeperIndex = currentKinds.indexOfFirst { it is PopoverKind.RateBeeperPopover }
        // showFrom becomes the current time in milliseconds when showing, otherwise -1, which
        // also fills every field of a new entry.
        val newKinds =
            if (rateBeeperIndex >= 0) {
                currentKinds.toPersistentList().set(
                    rateBeeperIndex,
                    (currentKinds[rateBeeperIndex] as PopoverKind.RateBeeperPopover).copy(
                        showFrom =
                            if (showForSession) System.currentTimeMillis() else -1L
                    ),
                )
            } else {
                currentKinds.plus(
                    PopoverKind.RateBeeperPopover(-1L, -1L, -1L).copy(
                        showFrom =
                            if (showForSession) System.currentTimeMillis() else -1L
                    )
                ).toPersistentList()
            }
        if (popoverKinds.compareAndSet(currentKinds, newKinds)) break
    }
}
