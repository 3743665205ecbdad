/*
 * Outcome of saving suggestions: ids of created chats and the failure count.
 */
package com.fenlavel.inbox4.viewmodel

data class MergeChatSuggestionsSaveResult(
    val createdChatIds: List<Int>,
    val failedCount: Int,
)
