package searchresult

import android.content.Context
import app.search.attachments.AttachmentSearchResult
import app.search.attachments.TextMessageLikeSearchResult
import com.fenlavel.chat.booper.attachments.MediaMetadata
import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import com.fenlavel.compose.search.model.AttachmentType
import com.fenlavel.database.persistent.messages.MediaMessageSearchResult
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.extensions.BridgeNetworks

/** The message search's result: the attachment result the search screen's state lists. */
typealias SearchResult = AttachmentSearchResult

/** The row as an attachment result of [type]; thumbnail metadata only for images and videos. */
private fun MediaMessageSearchResult.toAttachment(type: AttachmentType, query: String) = AttachmentSearchResult(
    type = type,
    senderName = senderName,
    senderAvatar = senderAvatar,
    roomName = roomName,
    outgoing = outgoing,
    searchQuery = query,
    timestamp = timestamp,
    chatFeature = BridgeNetworks.fromProtocol(protocol),
    roomId = roomId,
    originalId = originalId,
    previewUri = thumbnailUri ?: uri,
    fileUri = uri,
    title = fileName,
    subtitle = null,
    thumbnailMetadata = if (type == AttachmentType.Image || type == AttachmentType.Video) {
        ThumbnailMetadata(
            fullRes = MediaMetadata(fullResFileSize, fullResMimeType, fullResWidth, fullResHeight),
            thumbnail = thumbnailUri?.let { MediaMetadata(mimeType = thumbnailMimeType, width = thumbnailWidth, height = thumbnailHeight) },
            blurHash = blurHash,
        )
    } else {
        null
    },
    locationData = null,
)

/** Images and videos by their own type; every other attachment as a file. */
fun MediaMessageSearchResult.toSearchResult(query: String): SearchResult = when (messageType) {
    MessageContentType.IMAGE, MessageContentType.STICKER -> toAttachment(AttachmentType.Image, query)
    MessageContentType.VIDEO -> toAttachment(AttachmentType.Video, query)
    MessageContentType.LOCATION -> toAttachment(AttachmentType.Location, query)
    else -> toAttachment(AttachmentType.File, query)
}

/** Audio and voice messages (listed as files, the result kinds having no audio kind); null for others. */
fun MediaMessageSearchResult.toAudioSearchResult(query: String): SearchResult? =
    if (messageType == MessageContentType.AUDIO || messageType == MessageContentType.VOICE) toAttachment(AttachmentType.File, query) else null

fun MediaMessageSearchResult.toFileSearchResult(query: String): SearchResult? =
    if (messageType == MessageContentType.FILE) toAttachment(AttachmentType.File, query) else null

fun MediaMessageSearchResult.toImageSearchResult(query: String): SearchResult? =
    if (messageType == MessageContentType.IMAGE) toAttachment(AttachmentType.Image, query) else null

fun MediaMessageSearchResult.toVideoSearchResult(query: String): SearchResult? =
    if (messageType == MessageContentType.VIDEO) toAttachment(AttachmentType.Video, query) else null

/** A link row: its title is the page's, its subtitle the URL. */
fun MediaMessageSearchResult.toLinkSearchResult(query: String): SearchResult? =
    toAttachment(AttachmentType.Link, query).copy(subtitle = uri, thumbnailMetadata = null)

/** A location message; its title is the place name, or the formatted coordinates' URI. */
fun MediaMessageSearchResult.toLocationSearchResult(query: String, context: Context): SearchResult? =
    if (messageType == MessageContentType.LOCATION) toAttachment(AttachmentType.Location, query).copy(title = fileName ?: uri) else null

/** A text match as the search list's message row (the row's text is its file name or caption). */
fun MediaMessageSearchResult.toTextSearchResult(query: String): TextMessageLikeSearchResult = TextMessageLikeSearchResult(
    senderName = senderName,
    roomName = roomName,
    outgoing = outgoing,
    searchQuery = query,
    message = fileName,
    time = null,
    chatFeature = BridgeNetworks.fromProtocol(protocol),
    roomId = roomId,
    senderId = senderId,
    originalId = originalId,
    attachment = null,
)
