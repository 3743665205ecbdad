package com.fenlavel.compose.listitems

import app.inbox.InboxPreview

/** The title InboxPreviewItem shows under the chat's: the chat's subtitle (written from that caller). */
val InboxPreview.groupedTitle: String?
    get() = subtitle

/** Whether the chat is a group chat, as InboxPreviewItem hands it on (written from that caller). */
val InboxPreview.isGroupedChat: Boolean
    get() = isGroup
