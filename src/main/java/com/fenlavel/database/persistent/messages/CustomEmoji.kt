/*
 * Holds one custom emoji reference as a serializable value; start and end default to -1.
 */
package com.fenlavel.database.persistent.messages

import kotlinx.serialization.Serializable

@Serializable
data class CustomEmoji(
    val packId: String,
    val shortcode: String,
    val mxcUrl: String,
    val body: String? = null,
    val start: Int = -1,
    val end: Int = -1,
)
