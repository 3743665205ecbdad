/*
 * Runs the cleanup for a Compose DisposableEffect that leaves composition, and the cleanup depends
 * on kind. Kind 0 tears down a ThreadConversationItemsStateHolder. Any other kind resets a
 * SearchInChatViewModel.
 */
package com.fenlavel.conversation.ui

import androidx.compose.runtime.DisposableEffectResult
import com.fenlavel.chat.booper.search.viewmodel.SearchInChatViewModel
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.ThreadConversationItemsStateHolder
import org.koin.core.component.KoinComponent

class ChatScreenDisposable(
    private val target: KoinComponent,
    private val kind: Int
) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            0 -> {
                // The target must match the kind, because a target of the wrong type throws
                // ClassCastException here during dispose.
                val holder = this.target as ThreadConversationItemsStateHolder
                qs.a_2.a.m(holder.threadId)
                qs.a_2.a.a("onDestroy called")
                holder.onDestroy()
            }
            else -> {
                val searchViewModel = this.target as SearchInChatViewModel
                qs.a_2.a.m("ConversationSearchScreen")
                qs.a_2.a.j("Clear search")
                searchViewModel.resetState()
            }
        }
    }
}
