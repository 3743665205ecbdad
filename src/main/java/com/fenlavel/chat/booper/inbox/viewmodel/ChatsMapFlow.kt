/*
 * Turns a stream of inbox modes into a stream holding each search mode's query text, and null
 * otherwise.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ChatsMapFlow(
    private val source: Flow<InboxMode>,
) : Flow<String?> {
    override suspend fun collect(collector: FlowCollector<String?>) {
        source.collect(ChatsMapEmitter<InboxMode>(collector))
    }
}
