package com.fenlavel.inbox4.ui.components

/**
 * A chat title with an optional [SourceTag] telling apart chats of the same bridge
 * that belong to different accounts.
 */
data class DisambiguatedTitle(
    val baseTitle: String,
    val source: SourceTag?,
)
