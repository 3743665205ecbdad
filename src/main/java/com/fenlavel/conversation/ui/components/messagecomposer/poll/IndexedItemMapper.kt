/*
 * Turns a two-argument DispatchLambda into an index-only function, passing each index together
 * with the poll option at that position.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.poll

import com.fenlavel.conversation.ui.ConversationViewModel

internal class IndexedItemMapper(
  private val block: DispatchLambda,
  private val items: List<ConversationViewModel.PollOption>,
) : (Int) -> Any {
  override fun invoke(it: Int): Any = block.invoke(it, items[it])
}
