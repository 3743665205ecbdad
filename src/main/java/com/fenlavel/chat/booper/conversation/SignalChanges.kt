/*
 * Logs how many change signals are pending, then passes the whole collection to
 * ChangeDelegateRegistry.notifyAll in a single call.
 */
package com.fenlavel.chat.booper.conversation

import com.fenlavel.core.changes.ChangeDelegateRegistry
import logging.Logger

/**
 * Publishes [PendingConversationChanges.changeSignals] via [ChangeDelegateRegistry].
 */
internal suspend fun IncomingMessageProcessor.signalChanges(deferredWork: PendingConversationChanges) {
    Logger.tag("IncomingMessageDeferredWorker").log("Signal ${deferredWork.changeSignals.size} changes")
    ChangeDelegateRegistry.notifyAll(deferredWork.changeSignals)
}
