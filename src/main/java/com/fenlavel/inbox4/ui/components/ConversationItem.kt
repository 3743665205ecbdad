package com.fenlavel.inbox4.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fenlavel.compose.listitems.InboxDivider
import com.fenlavel.compose.listitems.InboxItem
import placeholder.ItemPlaceholder
import app.inbox.InboxPreview

@Composable
fun ConversationItem(
    chat: InboxPreview?,
    name: String? = null,
    content: (@Composable ColumnScope.(InboxPreview) -> Unit)? = null,
    compact: Boolean,
    onTap: () -> Unit,
) {
    // Without a chat only the placeholder row is shown
    if (chat == null) {
        ItemPlaceholder()
        return
    }
    // A blank name is treated as absent, which hides the supporting line and passes a null title.
    val roomTitle = name?.takeIf { it.isNotBlank() }
    Column {
        InboxItem(
            overlineContent = null,
            leadingContent = { UnreadIndicator(compact = compact) },
            avatarContent = {
                if (content != null) {
                    // Custom content replaces the avatar, so tapping there does not call onTap.
                    Column { content(chat) }
                } else {
                    ChatAvatar(chat = chat, onClick = onTap)
                }
            },
            headlineContent = { ChatTitle(chat = chat, title = roomTitle) },
            supportingContent = { roomTitle?.let { Text(it) } },
            onClick = onTap,
            onLongClick = null,
            showSupportingContent = roomTitle != null,
            enabled = true,
        )
        InboxDivider(null)
    }
}
