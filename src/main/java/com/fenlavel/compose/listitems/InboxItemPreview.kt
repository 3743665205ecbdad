package com.fenlavel.compose.listitems

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.inbox.MessageStatus
import app.inbox.TypingUsers
import com.fenlavel.android.R

/**
 * The last message line of an inbox row (InboxItemContent2's, written from that caller): a chat
 * with a draft shows the edit mark first (described as one of the inbox's drafts), then the first commit's preview line draws [text] with
 * the message's send [state] (its icon shows for an unread chat, or when sending failed). The row
 * draws the mute, pin and unread marks itself, and the typing line when someone types, so [muted],
 * [archived], [previewType], [typingUsers] and [proMode] change nothing here.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun RowScope.InboxItemPreview(
    text: String,
    state: MessageStatus?,
    unread: Boolean,
    proMode: Boolean,
    previewType: String?,
    typingUsers: TypingUsers,
    muted: Boolean,
    archived: Boolean,
    hasDraft: Boolean,
) {
    if (hasDraft) {
        Icon(
            painterResource(R.drawable.edit_24px),
            stringResource(R.string.inbox_filter_drafts),
            Modifier.padding(end = 4.dp).size(16.dp).align(Alignment.CenterVertically),
            MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
    PreviewLine(text, null, false, unread, state, null, false, false, false)
}
