/*
 * Pairs a room id with a timestamp as a plain value.
 */
package com.fenlavel.database.persistent.messages

data class LatestMergedRoomActivity(
    val roomId: String,
    val timestamp: Long,
)
