package com.fenlavel.conversation.ui.components.messagecomposer.commands

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fenlavel.avatars.AvatarTypeMapper

/**
 * This renders the suggestion list for the composer's current command result. It shows one "No
 * Results" row for NotFound, or a lazily built list of members or emojis.
 */
@Composable
internal fun CommandList(
    modifier: Modifier = Modifier,
    result: CommandResult,
    onItemClick: (String) -> Unit,
) {
    // Callers must never pass Hidden, or this throws IllegalArgumentException. The composer must
    // hide the list itself and keep NotFound as the default result.
    require(result !is CommandResult.Hidden) {
        "Cannot render hidden command results. Make sure to keep \"NotFound\" as the default result"
    }

    // The list height is capped and the LazyColumn scrolls past the cap. NotFound renders a single
    // row inside the same cap.
    Surface(
        modifier = modifier.heightIn(
            max = CommandListDimens.maxListHeight,
        ),
    ) {
        when (result) {
            is CommandResult.NotFound -> {
                NotFoundItem()
            }

            else -> {
                LazyColumn {
                    when (result) {
                        is CommandResult.MemberResults -> {
                            // The member id, not the display name, is handed to onItemClick.
                            val targets = result.members
                            itemsIndexed(targets) { index: Int, sender ->
                                val isLast = index == targets.size - 1
                                val avatar = AvatarTypeMapper.toAvatarType(sender)
                                MentionItem(
                                    avatarType = avatar,
                                    name = sender.displayName,
                                    visible = isLast,
                                    onClick = {
                                        onItemClick(sender.id)
                                    },
                                )
                            }
                        }

                        is CommandResult.EmojiResults -> {
                            val targets = result.emojis
                            itemsIndexed(targets) { index: Int, emoji ->
                                // Show the first variant when there is one, else the emoji itself
                                val displayed = emoji.variants.firstOrNull() ?: emoji
                                val isLast = index == targets.size - 1
                                // This throws NoSuchElementException when an emoji has no aliases.
                                // The label always uses the base emoji's alias, even when a
                                // variant's glyph is shown.
                                val emojiAlias = emoji.details.aliases.first()
                                // The click sends the displayed variant's unicode, not the base
                                // emoji's, so what gets inserted matches what is shown in the row.
                                val unicode = displayed.unicode
                                EmojiItem(
                                    unicode = unicode,
                                    name = emojiAlias,
                                    isLast = isLast,
                                    onClick = {
                                        onItemClick(unicode)
                                    },
                                )
                            }
                        }

                        else -> TODO(
                            "No other type are currently supported. Make sure to implement them",
                        )
                    }
                }
            }
        }
    }
}
