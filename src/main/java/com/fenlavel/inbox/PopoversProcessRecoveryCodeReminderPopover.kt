/*
 * Keeps one RecoveryCodeReminderPopover in popoverKinds in step with a RecoveryKeyState snapshot.
 * Inside one update of the flow, it replaces the first popover of that kind with an updated copy.
 * If there is none, it appends a new one. showFrom is stamped with the current time while
 * recoveryReminderVisible is true and reset to -1 otherwise, so each visible call moves it
 * forward.
 */
package com.fenlavel.inbox

import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.chat.booper.recovery.RecoveryKeyState
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.update

internal suspend fun Popovers.processRecoveryCodeReminderPopover(recoveryKeyState: RecoveryKeyState) {
    popoverKinds.update { currentPopovers ->
        val index = currentPopovers.indexOfFirst { it is PopoverKind.RecoveryCodeReminderPopover }
        // -1 from indexOfFirst means the popover is not in the list yet; only the first match is
        // updated.
        if (index >= 0) {
            val updatedPopover = currentPopovers[index] as PopoverKind.RecoveryCodeReminderPopover

            // Both flags always mirror the current recoveryKeyState; the other fields keep their
            // stored values.
            currentPopovers.toPersistentList().set(
                index,
                updatedPopover.copy(
                    isSaved = recoveryKeyState.recoveryReminderSaved,
                    isMarking = recoveryKeyState.markingRecoveryCodeBackedUp,
                    showFrom = if (recoveryKeyState.recoveryReminderVisible) {
                        // For example, a visible reminder at time T gives showFrom T, and a later
                        // call with it hidden resets showFrom to -1.
                        System.currentTimeMillis()
                    } else {
                        -1
                    },
                ),
            )
        } else {
            // Not in the list yet: start from a popover with nothing saved and all timestamps unset.
            val newRecoveryCodeReminderPopover = PopoverKind.RecoveryCodeReminderPopover(false, false, -1, -1, -1)

            // plus returns a new list with the popover at the end, which is then turned into a
            // persistent list.
            currentPopovers.plus(
                newRecoveryCodeReminderPopover.copy(
                    isSaved = recoveryKeyState.recoveryReminderSaved,
                    isMarking = recoveryKeyState.markingRecoveryCodeBackedUp,
                    showFrom = if (recoveryKeyState.recoveryReminderVisible) {
                        System.currentTimeMillis()
                    } else {
                        -1
                    },
                    -1,
                ),
            ).toPersistentList()
        }
    }
}
