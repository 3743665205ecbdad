/*
 * Room table with one row per sticker pack, identified by key, which sticker rows reference and
 * cascade-delete from, plus flags for emoticons and stickers.
 */
package com.fenlavel.database.persistent.stickers

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sticker_packs")
data class StickerPackEntity(
    @PrimaryKey
    val key: String,
    @ColumnInfo("room_id")
    val roomId: String,
    @ColumnInfo("display_name")
    val displayName: String?,
    @ColumnInfo("avatar_url")
    val avatarUrl: String?,
    val emoticons: Boolean,
    val stickers: Boolean
)
