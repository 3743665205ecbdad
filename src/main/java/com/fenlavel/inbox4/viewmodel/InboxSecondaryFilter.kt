package com.fenlavel.inbox4.viewmodel

/**
 * The secondary filter chip chosen under the inbox's space bar; All leaves the space unfiltered.
 */
enum class InboxSecondaryFilter {
    All,
    Unread,
    Unanswered,
    Drafts,
    DMs,
    Groups,
    Archive,
    LowPriority,
    Requests,
}
