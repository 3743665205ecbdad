package com.fenlavel.inbox4.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.inbox.view.Divider as InboxDivider
import com.fenlavel.compose.listitems.InboxItem
import com.fenlavel.compose.listitems.PlaceholderRow as ItemPlaceholder
import app.inbox.InboxPreview
import androidx.compose.ui.text.style.TextOverflow
import com.fenlavel.avatars.AvatarType
import androidx.compose.ui.unit.dp
import com.fenlavel.avatars.Avatar

@Composable
fun ConversationItem(
    chat: InboxPreview?,
    name: String? = null,
    content: (@Composable ColumnScope.(InboxPreview) -> Unit)? = null,
    isSelected: Boolean,
    onItemClick: () -> Unit,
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
            background = null,
            leadingSlot = {
                if (content != null) {
                    // Custom content replaces the avatar, so tapping there does not call onItemClick.
                    Column { content(chat) }
                } else {
                    ChatAvatar(chat = chat, onClick = onItemClick)
                }
            },
            titleSlot = { ChatTitle(chat = chat, title = roomTitle) },
            trailingSlot = { Checkbox(checked = isSelected, onCheckedChange = null) },
            contentSlot = { roomTitle?.let { Text(it) } },
            onClick = onItemClick,
            onLongClick = null,
            selected = isSelected,
            enabled = true,
        )
        InboxDivider()
    }
}


/** The chat's avatar (an empty one when the preview has none); a tap calls [onClick]. */
@Composable
internal fun ChatAvatar(chat: InboxPreview, onClick: () -> Unit) {
    Avatar(avatar = chat.avatar ?: AvatarType.EmptyAvatar, size = 46.dp, onClick = onClick)
}

/** The chat's title on one line: [title] when given, else the preview's own. */
@Composable
internal fun ChatTitle(chat: InboxPreview, title: String?) {
    Text(text = title ?: chat.title, maxLines = 1, overflow = TextOverflow.Ellipsis)
}
