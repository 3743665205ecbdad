/*
 * Turns a flow of chat lists into a flow of triples that pair each list with two unchanging
 * message lists, via SearchResultsCollector.
 */
package com.fenlavel.chat.booper.inbox.viewmodel

import chat.Chat
import com.fenlavel.database.persistent.messages.ChatMessage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SearchResultsFlow(
  private val source: Flow<List<Chat>>,
  private val first: List<ChatMessage>,
  private val second: List<ChatMessage>,
) : Flow<Triple<List<Chat>, List<ChatMessage>, List<ChatMessage>>> {

  /**
   * Every collect call collects source afresh, and triples arrive in the source's order.
   */
  override suspend fun collect(collector: FlowCollector<Triple<List<Chat>, List<ChatMessage>, List<ChatMessage>>>) = source.collect(
    SearchResultsCollector(
      downstream = collector,
      first = first,
      second = second
    )
  )
}
