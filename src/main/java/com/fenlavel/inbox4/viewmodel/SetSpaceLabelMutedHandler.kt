/*
 * Mutes or unmutes a space label in the same sequence as the visibility handler: update first, and
 * only if something changed, clear the label's previews, notify listeners and queue the push
 * worker.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.chat.booper.core.work.WorkRequests
import logging.Logger

internal suspend inline fun ChatListViewModel.setSpaceLabelMuted(
    event: InboxAction.SetSpaceLabelMuted
) {
    Logger.debug(
        "Setting label ${event.spaceId} mute=${event.mute}..."
    )
    val updated =
        syncRepository.value.updateIsMuted(
            event.spaceId,
            event.mute,
        )
    // A zero or negative count skips every follow-up step.
    if (updated <= 0) {
        Logger.info("Label ${event.spaceId} mute update was no-op")
        return
    }
    chatPreviewRepository.value.setChatPreviewsForLabel(event.spaceId, emptyList())
    Logger.debug("Label ${event.spaceId} mute updated, kicking worker")
    ChangeDelegateRegistry.notifyAll(
        setOf(Change2.RoomEvent.StateEvent.Space(event.spaceId))
    )
    WorkRequests.PushPendingLabelState.enqueuePushPendingLabelState(
        context.value
    )
}
