/*
 * Mirrors a subscription lapse banner state into the subscription warning entry of the shared
 * popover list. It updates the first matching entry or appends a copy of the default one.
 */
package com.fenlavel.inbox

import com.fenlavel.billing.SubscriptionLapseBannerState
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.update

suspend fun processLapsedSubscriptionPopover(
    popovers: Popovers,
    state: SubscriptionLapseBannerState
) {
    // type always follows state, even when hidden; only showFrom depends on visibility, with -1L
    // meaning not shown.
    popovers.popoverKinds.update { old ->
        val index = old.indexOfFirst { it is PopoverKind.SubscriptionWarningPopover }
        // indexOfFirst returns -1 when no subscription warning is present, which selects the
        // append branch.
        if (index >= 0) {
            val popover = old[index] as PopoverKind.SubscriptionWarningPopover
            old.toPersistentList().set(
                index,
                popover.copy(
                    type = state.type,
                    showFrom = if (state.visible) System.currentTimeMillis() else -1L
                )
            )
        } else {
            val new = defaultPopover(PopoverKind.SubscriptionWarningPopover::class)
            // The cast throws ClassCastException if defaultPopover returns another kind for this
            // class.
            val popover = new as PopoverKind.SubscriptionWarningPopover
            (old + popover.copy(
                type = state.type,
                showFrom = if (state.visible) System.currentTimeMillis() else -1L
            )).toPersistentList()
        }
    }
}
