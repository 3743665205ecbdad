/*
 * Merges per-conversation counts of sent messages into the stored breadcrumbs. All reads and saves
 * run inside one logged database transaction.
 */
package com.fenlavel.chat.booper.conversation

import breadcrumbs.Breadcrumb
import breadcrumbs.TimedCount
import com.fenlavel.perf.withTransactionLogged
import logging.Logger

/**
 * Adds the sent message counts of [PendingConversationChanges.breadcrumbsSent] to the stored
 * breadcrumbs, all in a single logged transaction.
 */
internal suspend fun IncomingMessageProcessor.recordBreadcrumbs(
    deferredWork: PendingConversationChanges,
) {
    database().withTransactionLogged("IncomingMessageProcessor.processDeferredWork.breadcrumbs") {
        deferredWork.breadcrumbsSent.forEach { (conversationId, sentMessagesCount) ->
            val logMessage =
                "Adding $sentMessagesCount sent messages for $conversationId breadcrumb"
            Logger.tag("IncomingMessageDeferredWorker").log(logMessage)
            val existingBreadcrumbEntity = breadcrumbDao.value.getBreadcrumb(conversationId)
            // A conversation without a stored breadcrumb starts from a fresh
            // Breadcrumb(conversationId).
            val existingBreadcrumb = existingBreadcrumbEntity ?: Breadcrumb(conversationId)

            // The sent count grows by the deferred amount and its timestamp is reset to now. For
            // example, a stored count of 3 plus sentMessagesCount 2 gives 5.
            val updatedBreadcrumb =
                existingBreadcrumb.update(
                    sentMessages = { sent ->
                        TimedCount(
                            count = sent.count + sentMessagesCount,
                            timestamp = System.currentTimeMillis(),
                        )
                    },
                )
            // Saving inside the transaction keeps each read-modify-write together with the others
            // in the batch.
            breadcrumbDao.value.save(updatedBreadcrumb)
        }
    }
}
