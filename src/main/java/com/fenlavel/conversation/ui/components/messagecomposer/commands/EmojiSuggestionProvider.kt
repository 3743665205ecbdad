package com.fenlavel.conversation.ui.components.messagecomposer.commands

/**
 * The source of standard emoji suggestions that command dependencies are built with (the custom
 * ones come from CustomEmojiSuggestionProvider); nothing reads it from them yet.
 */
interface EmojiSuggestionProvider
