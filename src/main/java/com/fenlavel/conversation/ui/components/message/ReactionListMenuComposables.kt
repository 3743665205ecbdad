/*
 * Previews ReactionListMenu with fifteen sample MessageEntity rows, tagged A through O, inside a
 * column fixed at 200dp wide.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.fenlavel.database.persistent.messages.MessageEntity

import kotlinx.collections.immutable.persistentListOf

@PreviewMultiScreen
@Composable
private fun ReactionListMenuPreview() =
    PreviewScaffold {
        Column {
            ReactionListMenu(
                persistentListOf(
                    MessageEntity("", "", "", "A", "\u2764\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
                    MessageEntity("", "", "", "B", "\u2753", "", 1L, System.currentTimeMillis(), false, null),
                    MessageEntity("", "", "", "C", "\u203c\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
                    MessageEntity("", "", "", "D", "\ud83d\ude02", "", 1L, System.currentTimeMillis(), false, null),
                    MessageEntity("", "", "", "E", "\ud83d\udc4d", "", 1L, System.currentTimeMillis(), false, null),
                    MessageEntity("", "", "", "F", "\ud83d\udc4e", "", 1L, System.currentTimeMillis(), false, null),
                    MessageEntity("", "", "", "G", "\u2764\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
                    MessageEntity("", "", "", "H", "\u2764\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
                    MessageEntity("", "", "", "I", "\u2764\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
                    MessageEntity("", "", "", "J", "\u2764\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
                    MessageEntity("", "", "", "K", "\u2764\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
                    MessageEntity("", "", "", "L", "\u2764\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
                    MessageEntity("", "", "", "M", "\ud83d\udc4d\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
                    MessageEntity("", "", "", "N", "\ud83d\udc22", "", 1L, System.currentTimeMillis(), false, null),
                    MessageEntity("", "", "", "O", "Text reaction from matrix", "", 1L, System.currentTimeMillis(), false, null),
                ),
                { null },
                { },
                Modifier.width(200.dp),
            )
        }
    }
