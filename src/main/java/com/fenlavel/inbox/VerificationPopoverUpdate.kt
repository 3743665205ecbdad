/*
 * Records a verification state change in the shared popover list, either changing the existing
 * verification entry or appending a new one. It retries until the list is swapped without
 * interference. A Requested state stamps the entry's first field with the current time and sets
 * the other two fields to -1. Any other state sets the first field to -1 and stamps the second.
 */
package com.fenlavel.inbox

import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceState
import kotlinx.collections.immutable.toPersistentList
import kotlin.collections.plus

private suspend fun Popovers.updateVerificationPopover(state: VerifyAnotherDeviceState) {
    // Retry until the popover list is swapped atomically.
    while (true) {
        val currentKinds = popoverKinds.value
        val verificationPopoverIndex =
            currentKinds.indexOfFirst { it is PopoverKind.VerificationPopover }
        val newKinds =
            if (verificationPopoverIndex >= 0) {
                currentKinds.toPersistentList().set(
                    verificationPopoverIndex,
                    (currentKinds[verificationPopoverIndex] as PopoverKind.VerificationPopover)
                        .let {
                            // These same calls run in both branches and again on every retry after
                            // a failed swap.
                            val logger = qs.a_2.a
                            logger.m("Popovers")
                            logger.a("Popovers got state $state")
                            // For a state other than Requested, the third field keeps its existing
                            // value, since copy leaves omitted fields unchanged.
                            when (state) {
                                is VerifyAnotherDeviceState.Requested ->
                                    it.copy(System.currentTimeMillis(), -1L, -1L)

                                else -> it.copy(-1L, System.currentTimeMillis())
                            }
                        },
                )
            } else {
                // A new entry starts with all three fields at -1, so after a state other than
                // Requested its third field stays -1.
                currentKinds.plus(
                    PopoverKind.VerificationPopover(-1L, -1L, -1L).let {
                        val logger = qs.a_2.a
                        logger.m("Popovers")
                        logger.a("Popovers got state $state")
                        when (state) {
                            is VerifyAnotherDeviceState.Requested ->
                                it.copy(System.currentTimeMillis(), -1L, -1L)

                            else -> it.copy(-1L, System.currentTimeMillis())
                        }
                    }
                ).toPersistentList()
            }

        // Compare-and-set against the list read at the top of the loop; a concurrent change makes
        // it fail, and the whole list is rebuilt.
        if (popoverKinds.compareAndSet(currentKinds, newKinds)) break
    }
}
