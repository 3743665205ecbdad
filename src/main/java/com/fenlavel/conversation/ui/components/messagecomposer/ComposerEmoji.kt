package com.fenlavel.conversation.ui.components.messagecomposer

import com.fenlavel.conversation.ui.components.messagecomposer.commands.CustomEmojiSuggestion

/**
 * An emoji picked in the composer: either a plain emoji string or a custom emoji.
 */
sealed interface ComposerEmoji {

    /**
     * Holds the emoji text itself. Custom emoji carry their suggestion instead.
     */
    data class Emoji(val value: String) : ComposerEmoji

    data class CustomEmoji(val value: CustomEmojiSuggestion) : ComposerEmoji
}
