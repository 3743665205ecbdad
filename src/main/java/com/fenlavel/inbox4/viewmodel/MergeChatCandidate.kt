/*
 * Pairs an inbox preview with account and network text for one merge suggestion.
 */
package com.fenlavel.inbox4.viewmodel

import app.inbox.InboxPreview

data class MergeChatCandidate(
    val preview: InboxPreview,
    val outgoingAccountName: String?,
    val networkTitle: String,
)
