/*
 * Forwards every deferred notifier signal to the notifier, then sends one NotifyPending signal,
 * then refreshes notification previews for rooms with new members. Each of the two phases is timed
 * and logged separately.
 */
package com.fenlavel.chat.booper.conversation

import com.fenlavel.chat.booper.push.BooperNotifier
import com.fenlavel.chat.booper.push.NotificationEvent
import logging.Logger

/**
 * Passes the deferred notifier signals and the notifiable member joins to [BooperNotifier].
 */
internal suspend fun IncomingMessageProcessor.handlePendingNotifications(
    deferredWork: PendingConversationChanges,
) {
    val startTime = System.currentTimeMillis()
    // toList() makes a new list, so the loop runs over a copy of notifs.
    deferredWork.notifs.toList().forEach {
        Logger.tag("IncomingMessageDeferredWorker").log("Handling deferred notifier signal: $it")
        notifier.value.handleSignal(it)
    }
    // NotifyPending is sent after all deferred signals, and it is sent even when notifs is empty.
    notifier.value.handleSignal(NotificationEvent.NotifyPending)
    val endTime = System.currentTimeMillis()
    Logger.tag("IncomingMessageDeferredWorker")
        .log("Finished pending notification updates after ${endTime - startTime} ms")
    // endTime also marks the start of the join phase. A join with a null conversationId is
    // skipped.
    deferredWork.memberJoins.forEach { (conversationId, senderIds) ->
        notifier.value.refreshNotificationPreviewsAfterMemberJoin(
            roomId = conversationId ?: return@forEach,
            newMembers = ArrayList(senderIds.map { it.senderId }),
        )
    }
    Logger
        .tag("IncomingMessageDeferredWorker")
        .log("Finished pending notifiable joins after ${System.currentTimeMillis() - endTime} ms")
}
