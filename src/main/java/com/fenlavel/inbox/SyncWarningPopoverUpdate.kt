/*
 * Turns a sync state into the sync-warning popover's text and stores that text in the shared
 * popover list. The start time belongs to the caller and carries over between calls. Starting
 * records the current time, and Idle moves the start time to Instant.MAX. Later states show text
 * only once more than two whole seconds have passed since the start time.
 */
package com.fenlavel.inbox

import com.fenlavel.android.R
import com.fenlavel.chat.booper.conversation.SyncState
import com.fenlavel.chat.booper.inbox.view.popover.PopoverKind
import java.time.Duration
import java.time.Instant
import kotlinx.collections.immutable.toPersistentList
import kotlin.collections.plus
import kotlin.jvm.internal.Ref

internal suspend fun Popovers.updateSyncWarningPopover(
    syncState: SyncState,
    syncStartTime: Ref.ObjectRef<Instant?>,
) {
    val message =
        when {
            syncState is SyncState.Idle -> {
                // Instant.MAX makes the elapsed time in later states negative, so nothing is shown
                // until a new Starting state resets the clock.
                syncStartTime.element = Instant.MAX
                ""
            }
            syncState is SyncState.Starting -> {
                syncStartTime.element = Instant.now()
                ""
            }
            syncState is SyncState.Events -> {
                // toSeconds truncates, so a sync begun 2.9 s ago gives 2 and stays hidden, while
                // one begun 3.4 s ago gives 3 and shows the count out of total.
                val elapsedTime = Duration.between(syncStartTime.element, Instant.now()).toSeconds()
                val shouldShow = elapsedTime > 2
                if (shouldShow) {
                    context.getString(
                        R.string.inbox_sync_message_progress,
                        syncState.count,
                        syncState.total,
                    )
                } else {
                    ""
                }
            }
            else -> {
                val elapsedTime = Duration.between(syncStartTime.element, Instant.now()).toSeconds()
                val shouldShow = elapsedTime > 2
                if (shouldShow) {
                    context.getString(R.string.inbox_sync_account_data)
                } else {
                    ""
                }
            }
        }
    // Retry until the popover list is swapped atomically.
    while (true) {
        val currentKinds = popoverKinds.value
        val syncWarningPopoverIndex =
            currentKinds.indexOfFirst { it is PopoverKind.SyncWarningPopover }
        // An empty message sets showFrom to -1, otherwise showFrom is the current time; an
        // existing entry keeps its other fields.
        val newKinds =
            if (syncWarningPopoverIndex >= 0) {
                currentKinds.toPersistentList().set(
                    syncWarningPopoverIndex,
                    (currentKinds[syncWarningPopoverIndex] as PopoverKind.SyncWarningPopover).copy(
                        content = message,
                        showFrom =
                            if (message.isNotEmpty()) System.currentTimeMillis() else -1L,
                    ),
                )
            } else {
                // When there is no entry yet, one is appended with empty content and every numeric
                // field -1, and then the message is applied to it.
                currentKinds.plus(
                    PopoverKind.SyncWarningPopover("", -1L, -1L, -1L).copy(
                        content = message,
                        showFrom =
                            if (message.isNotEmpty()) System.currentTimeMillis() else -1L,
                    )
                ).toPersistentList()
            }
        // If another writer replaced the list after it was read, the swap fails and the loop
        // rebuilds from the newer list.
        if (popoverKinds.compareAndSet(currentKinds, newKinds)) break
    }
}
