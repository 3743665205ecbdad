package com.fenlavel.inbox4.ui

import androidx.camera.camera2.internal.h3_2
import androidx.compose.runtime.State
import com.fenlavel.inbox4.viewmodel.MergeChatCandidate

// Kind 0 returns the offset held in the state; other kinds build the lazy list
// key of the selected chat at the given index.
public class SelectedKeyLambda(
  public val chatsState: State<*>,
  public val kind: Int,
) : (Any?) -> Any? {
  /**
   * Kind 0 ignores p1 and wraps the state's value again.
   */
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val offset = (chatsState.value as z2.j).a
        return z2.j(offset)
      }
      else -> {
        val index = p1 as Int
        // The key joins "selected_" with the chat id, falling back to localId when the chat id is
        // null, so every row still gets a key.
        val chatId = ((chatsState.value as kotlinx.collections.immutable.ImmutableList<*>)[index] as MergeChatCandidate).preview.chatId
        return h3_2.i(
          "selected_",
          chatId ?: ((chatsState.value as kotlinx.collections.immutable.ImmutableList<*>)[index] as MergeChatCandidate).preview.localId,
        )
      }
    }
  }
}
