/*
 * Composes one entry of a lazy emoji suggestion list and picks the layout from the target's type.
 * Unicode emoji get a row with a symbol and a name, and custom emoji get a row with their image
 * URL, shortcode and body. Each row's click action is remembered per callback and item and reports
 * the target's text.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.composer.commands.Suggestion

internal class MentionGroupItemContent(
    private val items: List<Suggestion.Emojis.EmojiTarget>,
    private val mentions: List<Any>,
    private val onClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        when (item) {
            is Suggestion.Emojis.EmojiTarget.Unicode -> {
                val emoji = item.value
                // The first variant, when there is one, is shown instead of the base emoji
                val symbol = (emoji.variants.firstOrNull() ?: emoji).unicode
                // The last-entry flag is measured against the size of mentions, so with four
                // entries only index 3 is true.
                val isLast = index == mentions.size - 1
                // shortNames must not be empty, because first() throws NoSuchElementException
                // otherwise.
                val shortName = emoji.shortNames.first()
                EmojiItem(
                    Modifier,
                    symbol,
                    shortName,
                    isLast,
                    remember(onClick, item) { NameClickAction(onClick, item) },
                )
            }

            is Suggestion.Emojis.EmojiTarget.Custom -> {
                val isLast = index == mentions.size - 1
                // A null body is passed on as an empty string.
                val customEmoji = item.value
                CustomEmojiItem(
                    Modifier,
                    customEmoji.mxcUrl,
                    customEmoji.shortcode,
                    customEmoji.body.orEmpty(),
                    isLast,
                    remember(onClick, item) { AvatarClickAction(onClick, item) },
                )
            }
        }
    }
}
