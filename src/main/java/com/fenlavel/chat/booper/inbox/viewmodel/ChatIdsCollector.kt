/*
 * Parses each incoming value into chat ids for downstream; the value must be a String or the cast
 * throws.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import kotlinx.coroutines.flow.FlowCollector

internal class ChatIdsCollector<T>(
    val downstream: FlowCollector<List<Int>>,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        downstream.emit(InboxViewModel.ChatIdParser.parseChatIds(value as String))
    }
}
