package com.fenlavel.conversation.ui

/**
 * Data class, so two opens with equal fields compare equal.
 */
internal data class ConversationOpenParameters(
    val chatId: String,
    val messageId: String?,
    val showHiddenEvents: Boolean,
)
