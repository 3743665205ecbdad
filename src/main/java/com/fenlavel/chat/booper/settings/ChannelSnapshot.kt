/*
 * Data class pairing a Long count with a String latest, compared by value.
 */
package com.fenlavel.chat.booper.settings

data class ChannelSnapshot(
    val count: Long,
    val latest: String,
)
