/*
 * Room table of per-room file-sending capabilities, one row per message type and MIME type.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.room.ColumnInfo
import androidx.room.Entity

/**
 * The composite key allows one row per room feature, message type and MIME type, so a repeated
 * triple conflicts. id is not in the key and stays 0 unless a caller sets it.
 */
@Entity(
    tableName = "room_file_features",
    primaryKeys = ["room_feature_id", "msg_type", "mime_type"],
)
data class RoomFileFeatureEntity(
    val id: Long = 0,
    @ColumnInfo("room_feature_id") val roomFeatureId: String,
    @ColumnInfo("msg_type") val msgType: CapabilityMsgType,
    @ColumnInfo("mime_type") val mimeType: String,
    @ColumnInfo("support_level") val supportLevel: CapabilitySupportLevel,
    val caption: CapabilitySupportLevel?,
    @ColumnInfo(name = "max_caption_length") val maxCaptionLength: Int?,
    @ColumnInfo(name = "max_size") val maxSize: Long?,
    @ColumnInfo(name = "max_width") val maxWidth: Int?,
    @ColumnInfo(name = "max_height") val maxHeight: Int?,
    @ColumnInfo(name = "max_duration") val maxDuration: Int?,
    @ColumnInfo(name = "view_once") val viewOnce: Boolean?,
)
