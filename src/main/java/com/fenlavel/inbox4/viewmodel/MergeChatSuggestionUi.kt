package com.fenlavel.inbox4.viewmodel

import com.fenlavel.analytics.MergeChatRoomStats
import app.inbox.InboxPreview
import kp.b_2
import kp.e_2

/**
 * A suggested merge, keyed by id: its preview, candidate chats and network titles.
 */
data class MergeChatSuggestionUi(
    val id: String,
    val preview: InboxPreview,
    val candidates: e_2<MergeChatCandidate>,
    val networkTitles: b_2<String>,
    val analyticsStats: MergeChatRoomStats,
)
