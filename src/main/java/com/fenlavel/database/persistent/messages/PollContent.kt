package com.fenlavel.database.persistent.messages

/** A poll message's content (the poll_ columns); answers are stored as JSON text. */
data class PollContent(
    val maxSelections: Int,
    val fallbackText: String,
    val question: String,
    val kind: String,
    val answers: List<String>,
    val isFinal: Boolean,
)
