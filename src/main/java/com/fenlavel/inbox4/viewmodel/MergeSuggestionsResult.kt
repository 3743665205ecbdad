package com.fenlavel.inbox4.viewmodel

/**
 * What confirming the suggested merges gave: the ids of the merged chats created, and how many
 * suggestions could not be merged (skipped ones included).
 */
data class MergeSuggestionsResult(
    val chatIds: List<Int>,
    val failures: Int,
)
