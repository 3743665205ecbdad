/*
 * Keeps one NightlyUpdatePopover entry in popoverKinds in step with the latest nightly update
 * state, but only on builds from the nightly release channel. Inside one update of the flow, it
 * replaces the first popover of that kind with a copy that carries the new state. If there is no
 * such popover, it appends a new one. showFrom gets the current time only when the state is
 * Available, and -1 otherwise.
 */
package com.fenlavel.inbox

import androidx.lifecycle.Lifecycle
import app.config.BuildFlags
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import com.fenlavel.chat.booper.json.UserReleaseChannel
import com.fenlavel.updates.NightliesUpdateManager
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.update

internal suspend fun Popovers.processNightlyBuildUpdates(
    updateState: NightliesUpdateManager.UpdateState,
    @Suppress("UNUSED_PARAMETER") lifecycleState: Lifecycle.State,
) {
    // On any other channel the list is left untouched, so no nightly popover is ever added or
    // changed there.
    if (BuildFlags.releaseChannel == UserReleaseChannel.NIGHTLY) {
        // update can rerun this lambda if another writer changes popoverKinds first, so the lambda
        // only builds a new list from its input.
        popoverKinds.update { currentPopovers ->
            val index = currentPopovers.indexOfFirst { it is PopoverKind.NightlyUpdatePopover }
            // indexOfFirst gives -1 when the popover is absent; only the first match is replaced.
            if (index >= 0) {
                val updatedPopover = currentPopovers[index] as PopoverKind.NightlyUpdatePopover
                currentPopovers.toPersistentList().set(
                    index,
                    updatedPopover.copy(
                        update = updateState,
                        showFrom = if (updateState is NightliesUpdateManager.UpdateState.Available) {
                            // For example, Available at time T sets showFrom to T, and a later
                            // call with any other state resets it to -1.
                            System.currentTimeMillis()
                        } else {
                            -1
                        },
                    ),
                )
            } else {
                // Not in the list yet: start from a popover with no update and all timestamps unset.
                val newNightlyUpdatePopover = PopoverKind.NightlyUpdatePopover(
                    NightliesUpdateManager.UpdateState.None,
                    -1,
                    -1,
                    -1,
                )
                currentPopovers.plus(
                    newNightlyUpdatePopover.copy(
                        update = updateState,
                        showFrom = if (updateState is NightliesUpdateManager.UpdateState.Available) {
                            System.currentTimeMillis()
                        } else {
                            -1
                        },
                    ),
                ).toPersistentList()
            }
        }
    }
}
