/*
 * Sets the shown-from time of the double-notifications popover in the shared popover list. It
 * replaces the existing entry in place, or appends a default entry when none exists.
 */
package com.fenlavel.inbox

import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.update

suspend fun processDoubleNotificationsPopover(popovers: Popovers, show: Boolean) {
    // update reruns this lambda if the list changed concurrently, so the lambda only builds a new
    // list.
    popovers.popoverKinds.update { old ->
        val index = old.indexOfFirst { it is PopoverKind.DoubleNotificationsPopover }
        if (index >= 0) {
            val popover = old[index] as PopoverKind.DoubleNotificationsPopover
            // Only the first match is replaced. Its first property gets the current time, or -1L
            // when hidden.
            old.toPersistentList().set(
                index,
                popover.copy(if (show) System.currentTimeMillis() else -1L)
            )
        } else {
            val new = defaultPopover(PopoverKind.DoubleNotificationsPopover::class)
            val popover = new as PopoverKind.DoubleNotificationsPopover
            (old + popover.copy(if (show) System.currentTimeMillis() else -1L)).toPersistentList()
        }
    }
}
