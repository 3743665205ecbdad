/*
 * Room table holding one support level per formatting feature per room feature. Both columns form
 * the key, and id defaults to 0.
 */
package com.fenlavel.database.persistent.matrix.rooms

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(
    tableName = "room_formatting_features",
    primaryKeys = ["room_feature_id", "feature"],
)
data class RoomFormattingFeatureEntity(
    val id: Long = 0,
    @ColumnInfo("room_feature_id") val roomFeatureId: String,
    val feature: FormattingFeature,
    @ColumnInfo(name = "support_level") val supportLevel: CapabilitySupportLevel,
)
