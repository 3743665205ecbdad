/*
 * Composes one entry of a lazy mention list. A room mention becomes a plain text row that reports
 * "@room", and any other target becomes an avatar row whose click reports the target's id.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.commands

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.fenlavel.avatars.AvatarType
import app.composer.commands.Suggestion

internal class MentionListItemContent(
    private val items: List<Suggestion.Mention.MentionTarget>,
    private val sizeList: List<Any>,
    private val onClick: (String) -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Only the final index is flagged, counted against sizeList rather than items; with five
        // entries, only index 4 is flagged.
        val isLast = index == sizeList.size - 1
        if (item is Suggestion.Mention.MentionTarget.Room) {
            TextItem(
                text = item.displayName,
                visible = isLast,
                onClick = remember(onClick, item) { RoomMentionClickAction(onClick, item) },
            )
        } else {
            val avatarType: AvatarType = item.avatarType
            MentionItem(
                avatarType = avatarType,
                name = item.displayName,
                visible = isLast,
                onClick = remember(onClick, item) { IdClickAction(onClick, item) },
            )
        }
    }
}
