package com.fenlavel.conversation.ui.components.message

import com.fenlavel.conversation.ui.ConversationListState
import com.fenlavel.database.persistent.messages.MessageEntity

// Kind 0 of ConversationLambdaAdapter, kept out of the build (excluded.txt): nothing constructs
// the adapter with it, and it names ConversationListState, which no file of the tree holds.
// ConversationLambdaAdapter.kt keeps the other kinds.
class ConversationLambdaAdapterUnbuilt(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val state = target as ConversationListState
                val message = p1 as MessageEntity
                state.onConversationItemClick(message)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
