package com.fenlavel.compose.listitems

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.inbox.PreviewUser
import app.inbox.TypingUsers
import com.fenlavel.android.R
import kotlinx.collections.immutable.ImmutableList

/**
 * The typing line of an inbox row (InboxItemContent2's, written from that caller): the typing
 * members' avatars and the typing dots (the first commit's preview line draws them), then who is
 * typing, worded as the conversation's typing panel words it (one or two names, else several
 * people). [typingTimestamp] and [activeFilterValue] change nothing here.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun RowScope.InboxItemTyping(
    typingTimestamp: Long?,
    typingUsers: ImmutableList<PreviewUser>,
    activeFilterValue: String?,
) {
    val names = typingUsers.map { it.name ?: it.id }
    val line = when {
        names.size > 2 -> stringResource(R.string.typing_many)
        names.size == 2 -> names[0] + stringResource(R.string.typing_and) + names[1] + " " + stringResource(R.string.typing_two)
        names.size == 1 -> names[0] + " " + stringResource(R.string.typing_one)
        else -> ""
    }
    PreviewLine(line, null, true, false, null, TypingUsers(typingUsers, typingUsers.size), false, false, false)
}
