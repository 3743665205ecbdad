/*
 * Forwards to the processor so its pending messages get processed.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.chat.booper.conversation.IncomingMessageProcessor

suspend fun processIncomingMessages(processor: IncomingMessageProcessor) {
    processor.processPendingMessages()
}
