/*
 * Value record for one room that holds its display fields, a byte-size figure, a group flag and
 * whether local media may be deleted.
 */
package com.fenlavel.chat.booper.settings

import com.fenlavel.database.persistent.matrix.rooms.Hero

data class RoomSizeInfo(
    val roomId: String,
    val title: String?,
    val avatarUrl: String?,
    val size: Long,
    val isGroup: Boolean,
    val heroes: kotlinx.collections.immutable.ImmutableList<Hero>?,
    val canDeleteLocalMedia: Boolean
)
