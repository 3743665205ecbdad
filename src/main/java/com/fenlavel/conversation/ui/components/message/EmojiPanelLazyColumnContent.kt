/*
 * Fills the emoji panel's lazy column. It first adds one entry per plain item, then, for each
 * custom pack section, adds a header followed by that section's emojis grouped into rows.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CustomEmojiPackSection

internal class EmojiPanelLazyColumnContent(
    private val items: List<*>,
    private val commands: List<CustomEmojiPackSection>,
    private val onCommandClick: (Any) -> Unit,
    private val spanCount: Int
) : (LazyListScope) -> Unit {
    override fun invoke(lazyr: LazyListScope) {
        lazyr.items(this.items) { item ->
            EmojiPanelItem(item, onCommandClick)
        }

        for (commandsections in this.commands) {
            lazyr.item {
                EmojiPackSectionHeader(commandsections)
            }

            // chunked splits the emojis into rows of spanCount. For example, 7 emojis with
            // spanCount 3 give rows of 3, 3 and 1. A spanCount of zero or less makes chunked
            // throw.
            val pairEmojis = commandsections.items.chunked(this.spanCount)

            lazyr.items(pairEmojis) { row ->
                EmojiPanelRow(row, onCommandClick)
            }
        }
    }
}
