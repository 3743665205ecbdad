package com.fenlavel.conversation.ui

import androidx.compose.runtime.MutableState
import com.fenlavel.chat.booper.ui.navigation.conversation.ConversationDestination

// Shared callback: kind 0 opens a conversation by its id, any other kind updates a boolean state.
class ChatCallbacks(
    private val target: Any,
    private val kind: Int,
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        // The casts are unchecked until invoke runs. A target or value of the wrong type for kind
        // fails with an exception at that point.
        when (kind) {
            0 -> {
                (target as Function1<ConversationDestination, Unit>).invoke(
                    ConversationDestination(value as String)
                )
            }

            else -> {
                (target as MutableState<Boolean>).value = value as Boolean
            }
        }
    }
}
