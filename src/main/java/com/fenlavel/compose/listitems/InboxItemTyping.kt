package com.fenlavel.compose.listitems

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.inbox.PreviewUser
import app.inbox.TypingUsers
import com.fenlavel.conversation.ui.typingLine
import kotlinx.collections.immutable.ImmutableList

/**
 * The typing line of an inbox row (InboxItemContent2's, written from that caller): the typing
 * members' avatars and the typing dots (the first commit's preview line draws them), then who is
 * typing, worded by the conversation's typingLine (one or two names, else several people).
 * [typingTimestamp] and [activeFilterValue] change nothing here.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun RowScope.InboxItemTyping(
    typingTimestamp: Long?,
    typingUsers: ImmutableList<PreviewUser>,
    activeFilterValue: String?,
) {
    val typing = TypingUsers(typingUsers, typingUsers.size)
    PreviewLine(typingLine(typing).orEmpty(), null, true, false, null, typing, false, false, false)
}
