package com.fenlavel.conversation.ui

/**
 * The line under the conversation's title: Default shows the chat's own subtitle (none, or the
 * network debug line when that preference is on), Custom a text of the view model's (typing,
 * presence ...) that may read differently in a group than in a direct chat.
 */
sealed interface ConversationSubtitle {

    data object Default : ConversationSubtitle

    data class Custom(val text: Text) : ConversationSubtitle

    /** [groupText] is shown in group chats, [directText] in direct chats. */
    data class Text(val directText: String, val groupText: String = directText) {
        fun resolve(isGroupChat: Boolean): String = if (isGroupChat) groupText else directText
    }
}
