/*
 * Holds a room count and a distinct network count for merge-chat events.
 */
package com.fenlavel.analytics

data class MergeChatRoomStats(
    val roomCount: Int,
    val networkCount: Int,
)
