/*
 * Key for one sender within one room, compared by both fields together.
 */
package com.fenlavel.database.persistent.matrix.members

data class SenderIdRoomIdPair(
    val senderId: String,
    val roomId: String
)
