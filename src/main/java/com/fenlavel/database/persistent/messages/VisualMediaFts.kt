package com.fenlavel.database.persistent.messages

/**
 * A row of the VisualMedia_FTS full-text table: an image or video (uri) of a message in a room,
 * found by the labels recognised in it.
 */
data class VisualMediaFts(
    val uri: String,
    val originalId: String,
    val roomId: String,
    val labels: String,
)
