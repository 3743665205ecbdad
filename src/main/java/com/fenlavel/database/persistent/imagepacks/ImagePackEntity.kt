/*
 * Holds one image pack row as ImagePackListQuery builds it: four non-null text fields, nullable
 * event and pack metadata, and three flags that the query decodes from integer columns.
 */
package com.fenlavel.database.persistent.imagepacks

data class ImagePackEntity(
    val packId: String,
    val roomId: String,
    val stateKey: String,
    val eventType: String,
    val eventId: String?,
    val senderId: String?,
    val originServerTs: Long?,
    val displayName: String?,
    val avatarUrl: String?,
    val attribution: String?,
    val bridgedPackNetwork: String?,
    val bridgedPackUrl: String?,
    val combinedPackKey: String?,
    val combinedPackIndex: Int?,
    val combinedPackCount: Int?,
    val rawUsageJson: String?,
    val supportsEmoticon: Boolean,
    val supportsSticker: Boolean,
    val isDeleted: Boolean,
)
