/*
 * Wraps each list emitted by a database flow of read receipts into a ReadReceiptList and passes it
 * to the downstream collector, keeping order and adding no buffering.
 */
package com.fenlavel.messages

import com.fenlavel.database.persistent.readreceipts.ReadReceipt
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import lists.ReadReceiptList

class ReadReceiptStreamForChatMap(
    private val streamFromDatabase: Flow<List<ReadReceipt>>,
) : Flow<ReadReceiptList<ReadReceipt>> {
    override suspend fun collect(collector: FlowCollector<ReadReceiptList<ReadReceipt>>) {
        // Each collection wraps the downstream in a new Collector.
        streamFromDatabase.collect(Collector(collector))
    }

    private class Collector(
        private val stream: FlowCollector<ReadReceiptList<ReadReceipt>>
    ) : FlowCollector<List<ReadReceipt>> {
        override suspend fun emit(value: List<ReadReceipt>) {
            stream.emit(ReadReceiptList(value))
        }

    }

}
