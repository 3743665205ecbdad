/*
 * Immutable label row holding an id, a title, a createdAt value and a showInInbox flag.
 */
package com.fenlavel.database.persistent.matrix.rooms

data class RoomLabelEntity(
    val labelId: String,
    val title: String,
    val createdAt: Long,
    val showInInbox: Boolean,
)
