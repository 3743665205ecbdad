/*
 * Renders one entry of a merge-chat candidate list as a lazy-list item. For the candidate at
 * index, it checks whether its chat id is among the selected ids, then shows an AccountSwitcherRow
 * with that check state and a remembered callback built from the view model, the candidate and the
 * query state.
 */
package com.fenlavel.inbox4.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import com.fenlavel.inbox4.viewmodel.InboxViewModel3
import com.fenlavel.inbox4.viewmodel.MergeChatCandidate

public class MergeChatsItemLambda(
  public val chats: kotlinx.collections.immutable.ImmutableList<MergeChatCandidate>,
  public val query: State<String>,
  public val viewModel: InboxViewModel3,
  public val selectedIds: State<kotlinx.collections.immutable.ImmutableSet<Any?>>,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
  override fun invoke(
    scope: LazyItemScope,
    index: Int,
    composer: Composer,
    changed: Int,
  ) {
    var dirty: Int = changed
    // If the caller left index's bits empty, the composer is asked whether index changed: 32 for
    // changed, 16 for unchanged.
    if ((dirty and 0x30) == 0) {
      dirty = dirty or if (composer.changed(index)) 32 else 16
    }
    if (composer.shouldExecute((dirty and 0x91) != 144, dirty and 1)) {
      // index must be less than chats.size. Reading selectedIds.value here makes this item
      // recompose when the set changes.
      val chat = chats[index]
      val isChecked = selectedIds.value.contains(chat.preview.chatId)
      val queryLocal = query
      // Using `or` makes every changed call run each time, so the slot reads keep their order.
      val inputsChanged = composer.changed(queryLocal) or
        composer.changedInstance(viewModel) or
        composer.changedInstance(chat)
      var onSelect = composer.rememberedValue()
      if (inputsChanged || onSelect === Composer.Empty) {
        onSelect = androidx.compose.foundation.relocation.f_2(viewModel, 7, chat, queryLocal)
        composer.updateRememberedValue(onSelect)
      }
      AccountSwitcherRow(chat, isChecked, onSelect as () -> Unit, composer, 0)
    } else {
      composer.skipToGroupEnd()
    }
  }
}
