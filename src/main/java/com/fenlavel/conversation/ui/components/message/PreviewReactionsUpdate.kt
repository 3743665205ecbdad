/*
 * Composes Reactions twice under BooperTheme in a vertical Column, giving both calls the same
 * fixed list of sample MessageEntity values so the two can be compared; the calls differ only in
 * their third, boolean argument.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import com.fenlavel.database.persistent.messages.MessageEntity
import kotlin.collections.q_2

@Composable
internal fun PreviewReactions() {
    // Fifteen entries are built that differ only in their fifth constructor argument; seven repeat
    // the same escape sequence and one holds plain text, so the sample mixes repeated and
    // non-emoji values. Each entry reads System.currentTimeMillis separately, so timestamps can
    // differ slightly and are rebuilt on every recomposition.
    val items = pa.a_2.d(q_2.Y(arrayOf(
        MessageEntity("", "", "", "", "\u2764\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
        MessageEntity("", "", "", "", "\u2753", "", 1L, System.currentTimeMillis(), false, null),
        MessageEntity("", "", "", "", "\u203c\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
        MessageEntity("", "", "", "", "\ud83d\ude02", "", 1L, System.currentTimeMillis(), false, null),
        MessageEntity("", "", "", "", "\ud83d\udc4d", "", 1L, System.currentTimeMillis(), false, null),
        MessageEntity("", "", "", "", "\ud83d\udc4e", "", 1L, System.currentTimeMillis(), false, null),
        MessageEntity("", "", "", "", "\u2764\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
        MessageEntity("", "", "", "", "\u2764\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
        MessageEntity("", "", "", "", "\u2764\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
        MessageEntity("", "", "", "", "\u2764\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
        MessageEntity("", "", "", "", "\u2764\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
        MessageEntity("", "", "", "", "\u2764\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
        MessageEntity("", "", "", "", "\ud83d\udc4d\ufe0f", "", 1L, System.currentTimeMillis(), false, null),
        MessageEntity("", "", "", "", "\ud83d\udc22", "", 1L, System.currentTimeMillis(), false, null),
        MessageEntity("", "", "", "", "Text reaction from matrix", "", 1L, System.currentTimeMillis(), false, null),
    )))
    BooperTheme {
        Column {
            // Width and height are both fixed at 300 dp; the lambda in fifth position returns null
            // for every input and the five trailing callbacks do nothing, so no interaction has
            // any effect here.
            Reactions(
                Modifier.size(300.dp),
                items,
                true,
                Alignment.Start,
                { _ -> null },
                {},
                {},
                {},
                {},
                {},
            )
            // Same as the call above except that the third argument is false, so both values of
            // that flag appear one under the other.
            Reactions(
                Modifier.size(300.dp),
                items,
                false,
                Alignment.Start,
                { _ -> null },
                {},
                {},
                {},
                {},
                {},
            )
        }
    }
}
