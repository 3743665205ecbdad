package com.fenlavel.database.persistent.messages

/**
 * Result row of a media message search query.
 */
data class MediaMessageSearchResultTuple(
    val uri: String,
    val thumbnailUri: String?,
    val fileName: String?,
    val senderId: String,
    val senderName: String,
    val senderAvatar: String?,
    val roomId: String,
    val originalId: String,
    val outgoing: Boolean,
    val roomName: String,
    val timestamp: Long,
    val protocol: String?,
    val messageType: MessageContentType,
    val thumbnailMimeType: String?,
    val thumbnailWidth: Long?,
    val thumbnailHeight: Long?,
    val fullResMimeType: String?,
    val fullResWidth: Long?,
    val fullResHeight: Long?,
    val fullResFileSize: Long?,
    val blurHash: String?,
)

/** The media search's row under the name the search view model, the mapper and the queries use. */
typealias MediaMessageSearchResult = MediaMessageSearchResultTuple
