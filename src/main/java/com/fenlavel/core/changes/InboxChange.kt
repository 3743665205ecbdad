package com.fenlavel.core.changes

/** The inbox's pinned chats or their order changed (the pin action processor and workers send it). */
data object InboxChange : Change2
