/*
 * One merge suggestion for display: id, preview, candidate rooms, network titles and stats, with
 * immutable lists.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.analytics.MergeChatRoomStats
import app.inbox.InboxPreview
import kotlinx.collections.immutable.ImmutableList

data class MergeChatSuggestionUi(
    val id: String,
    val preview: InboxPreview,
    val candidates: ImmutableList<MergeChatCandidate>,
    val networkTitles: ImmutableList<String>,
    val analyticsStats: MergeChatRoomStats,
)
