package com.fenlavel.database.persistent.messages

/**
 * One row of AttachmentDownloadDao_Impl.getReactionsByIds: a downloaded attachment joined with the
 * message that references it, its chat preview and its room (fields in the query's column order).
 */
data class AttachmentEntity(
    val uri: String,
    val localUri: String?,
    val mimeType: String,
    val localGeneratedThumbnailUri: String?,
    val size: Long?,
    val roomId: String?,
    val originalId: String?,
    val title: String?,
    val avatarUrl: String?,
    val timestamp: Long?,
    val oneToOne: Boolean?,
    val heroes: List<*>?,
    val bridgeName: String?,
    val roomType: String?,
    val sendStatus: Int?,
    val localEchoState: LocalEchoState?,
    val relatedAttachmentMessageIds: List<*>?,
)
