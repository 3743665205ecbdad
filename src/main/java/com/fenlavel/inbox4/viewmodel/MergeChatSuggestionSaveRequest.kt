/*
 * Data needed to save one merged chat: title, room ids and stats.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.analytics.MergeChatRoomStats

data class MergeChatSuggestionSaveRequest(
    val title: String,
    val roomIds: List<String>,
    val analyticsStats: MergeChatRoomStats,
)
