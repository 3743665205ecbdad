/*
 * Plain data record with seven fields; only the via list may be null.
 */
package com.fenlavel.database.persistent.messages

public data class MatrixImagePackReferenceEntity(
    val roomId: String,

    val messageId: String,
    val imageUrl: String,
    val packRoomId: String,
    val via: List<String>?,
    val stateKey: String,
    val shortcode: String,
)
