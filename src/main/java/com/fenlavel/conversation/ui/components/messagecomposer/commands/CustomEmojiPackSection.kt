package com.fenlavel.conversation.ui.components.messagecomposer.commands

/** A custom emoji pack with its items. */
data class CustomEmojiPackSection(
    val packId: String,
    val displayName: String?,
    val stateKey: String,
    val items: List<CustomEmojiSuggestion>,
)
