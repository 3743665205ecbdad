package com.fenlavel.model

/** Who is typing in a chat, as the inbox row shows it; ContextMenuInboxPreviewKt names it app.inbox.TypingUsers. */
typealias TypingUsers = app.inbox.TypingUsers
