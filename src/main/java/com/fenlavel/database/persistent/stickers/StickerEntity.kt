/*
 * Room table row for one sticker or emoticon, identified by its pack key plus sticker key. Each
 * row belongs to a row in sticker_packs, so deleting a pack also deletes its stickers through the
 * cascading foreign key.
 */
package com.fenlavel.database.persistent.stickers

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * The composite index covers pack and key lookups that also read body, and the separate body index
 * lets queries filter on body alone.
 */
@Entity(
    tableName = "stickers",
    primaryKeys = ["pack_key", "sticker_key"],
    foreignKeys = [
        ForeignKey(
            entity = StickerPackEntity::class,
            parentColumns = arrayOf("key"),
            childColumns = arrayOf("pack_key"),
            onDelete = ForeignKey.CASCADE,
        )
    ],
    indices = [Index(value = ["pack_key", "sticker_key", "body"]), Index("body")],
)
data class StickerEntity(
    @ColumnInfo("pack_key")
    val packKey: String,
    @ColumnInfo("pack_room_id")
    val packRoomId: String,
    @ColumnInfo("sticker_key")
    val stickerKey: String,
    @ColumnInfo("attachment_uri")
    val attachmentUri: String,
    val body: String?,
    val emoticon: Boolean,
    val sticker: Boolean
)
