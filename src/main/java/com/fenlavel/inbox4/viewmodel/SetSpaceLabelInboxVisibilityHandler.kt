/*
 * Changes whether a space label shows in the inbox. Only when the update reports a real change
 * does it clear the label's cached previews, announce a space state change and queue the worker
 * that pushes pending label state.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.core.changes.Change2
import com.fenlavel.core.changes.ChangeDelegateRegistry
import com.fenlavel.chat.booper.core.work.WorkRequests
import logging.Logger

internal suspend inline fun ChatListViewModel.setSpaceLabelInboxVisibility(
    event: InboxAction.SetSpaceLabelInboxVisibility
) {
    Logger.debug(
        "Setting label ${event.spaceId} visibility=${event.visibility}..."
    )
    val updated =
        syncRepository.value.updateInboxRule(
            event.spaceId,
            event.visibility,
        )
    // A count of zero or less means nothing changed, so no cache reset, notification or worker run
    // follows.
    if (updated <= 0) {
        Logger.info("Label ${event.spaceId} visibility update was no-op")
        return
    }
    chatPreviewRepository.value.setChatPreviewsForLabel(event.spaceId, emptyList())
    Logger.debug("Label ${event.spaceId} visibility updated, kicking worker")
    ChangeDelegateRegistry.notifyAll(
        setOf(Change2.RoomEvent.StateEvent.Space(event.spaceId))
    )
    WorkRequests.PushPendingLabelState.enqueuePushPendingLabelState(
        context.value
    )
}
