/*
 * Adapts an InboxPreview into InboxPreviewItemLayout by mapping its title, grouped title, preview
 * text and unread count, and passing isGroupedChat as the layout's pending flag; the avatar stays
 * hidden unless the caller passes false.
 */
package com.fenlavel.compose.listitems

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.inbox.InboxPreview
import preview.InboxPreviewItemLayout

/**
 * Renders an inbox preview item outside the live list.
 */
@Composable
fun InboxPreviewItem(
    modifier: Modifier = Modifier,
    inboxPreview: InboxPreview,
    hideAvatar: Boolean = true,
) {
    val _modifier = modifier
    val _inboxPreview = inboxPreview
    val _hideAvatar = hideAvatar

    InboxPreviewItemLayout(
        modifier = _modifier,
        title = _inboxPreview.title,
        subtitle = _inboxPreview.groupedTitle,
        previewText = _inboxPreview.previewText,
        unreadCount = _inboxPreview.unreadCount,
        isPending = _inboxPreview.isGroupedChat,
        hideAvatar = _hideAvatar,
    )
}
