/*
 * Lays out the top line of an inbox row: the chat title, with its network status as subtitle,
 * fills the remaining width, followed by an optional caption. The caption text comes from the
 * onMenuAction callback, and a null result hides both the caption and its spacer. proMode drives
 * the selected look of both the title and the caption.
 */
package com.fenlavel.compose

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.fenlavel.compose.listitems.Caption
import com.fenlavel.compose.listitems.InboxFilter
import com.fenlavel.compose.listitems.InboxTitle
import com.fenlavel.datetime.CurrentDayOfYear
import com.fenlavel.datetime.Timezone
import app.inbox.InboxPreview

@Composable
fun ColumnScope.InboxItemRow(chat: InboxPreview, settings: InboxUISettings, timeFormatter: CurrentDayOfYear, dateFormatter: Timezone?, onMenuAction: (InboxPreview) -> String?) {
    Row {
        val modifier = Modifier
            .weight(1F)
        InboxTitle(
            modifier = modifier,
            roomName = chat.title,
            subtitle = chat.networkStatus,
            inboxCategory = InboxFilter.Inbox,
            selected = settings.proMode
        )
        // Remembered per timestamp and formatter pair, so the callback runs again only when one of
        // these keys changes.
        val timestampText by remember(chat.timestamp, timeFormatter, dateFormatter) {
            derivedStateOf {
                onMenuAction(chat)
            }
        }

        if (timestampText != null) {
            Spacer(modifier = Modifier.width(7.dp))
            Caption(
                text = timestampText!!,
                selected = settings.proMode
            )
        }
    }
}
