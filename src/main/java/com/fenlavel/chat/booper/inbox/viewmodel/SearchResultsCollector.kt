/*
 * Adapts a collector of chat lists to a downstream collector of triples, so each chat list is
 * forwarded together with two message lists fixed at construction.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import chat.Chat
import com.fenlavel.database.persistent.messages.ChatMessage
import kotlinx.coroutines.flow.FlowCollector

// Pairs every emitted chat list with the two fixed message lists.
internal class SearchResultsCollector<T>(
  private val downstream: FlowCollector<Triple<List<Chat>, List<ChatMessage>, List<ChatMessage>>>,
  private val first: List<ChatMessage>,
  private val second: List<ChatMessage>,
) : FlowCollector<T> {

  /**
   * Emission suspends until the downstream collector has handled the triple.
   */
  override suspend fun emit(value: T) = downstream.emit(
    Triple(
      first = value as List<Chat>,
      second = first,
      third = second,
    )
  )
}
