/*
 * Turns a database flow of read receipts paired with their related messages into a flow of
 * ReadReceiptList of ReadReceiptWithEventId. For each emitted list, the inner Collector resolves
 * every related message to an event id, using the repository's message DAO for local echoes. It
 * then logs how long the mapping took and emits the wrapped result downstream.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.readreceipts.ReadReceiptWithMessage
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lists.ReadReceiptList
import logging.Logging

class ReadReceiptsForVisibleMessagesInChatStreamMap(
    private val streamFromDatabase: Flow<List<ReadReceiptWithMessage>>,
    private val repository: ReadReceiptsRepository,
) : Flow<ReadReceiptList<ReadReceiptWithEventId>> {

    override suspend fun collect(collector: FlowCollector<ReadReceiptList<ReadReceiptWithEventId>>) {
        streamFromDatabase.collect(Collector(collector, repository))
    }

    private class Collector(
        private val stream: FlowCollector<ReadReceiptList<ReadReceiptWithEventId>>,
        private val repository: ReadReceiptsRepository,
    ) : FlowCollector<List<ReadReceiptWithMessage>> {
        override suspend fun emit(value: List<ReadReceiptWithMessage>) {
            val startTime = Instant.now()
            val messageDao = repository.database.messageDao()

            // A receipt with no related message gets a null event id, and the result keeps the
            // input's size and order.
            val receipts = value.map { (readReceipt, relatesTo) ->
                val relatesToId = relatesTo?.let {
                    // Local echoes are resolved to their event id through the chat and sort key
                    if (it.isLocalEcho) {
                        messageDao.findEventId(it.chatId, it.sortKey)
                    } else {
                        it.eventId
                    }
                }
                ReadReceiptWithEventId(readReceipt, relatesToId)
            }
            // The timing covers all DAO lookups for the list, since they run one after another
            // inside map.
            Logging.info("Mapping ${value.size} read receipts took ${Duration.between(startTime, Instant.now()).toMillis()} ms")

            stream.emit(ReadReceiptList(receipts))
        }
    }
}
