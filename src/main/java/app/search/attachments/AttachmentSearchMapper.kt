/*
 * Turns database search-result tuples into UI search results. Text and audio rows become
 * TextMessageLikeSearchResult; image, video, file, link and location rows become
 * AttachmentSearchResult. toAttachmentResult dispatches on the matched message type to a per-type
 * builder. Each builder reads its content field with !!, and toAttachmentResult turns any
 * exception into a logged null. Text-like results carry a display string from formatTimestamp,
 * while attachment results keep the raw millisecond timestamp. Every builder resolves the bridge
 * network from the row's protocol through BridgeNetworks.fromProtocol.
 */
package app.search.attachments

import android.content.Context
import com.fenlavel.android.R
import com.fenlavel.chat.booper.attachments.MediaMetadata
import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import com.fenlavel.compose.search.model.AttachmentType
import com.fenlavel.database.persistent.messages.AudioMessageSearchResultTuple
import com.fenlavel.database.persistent.messages.LinkPreviewSearchResultTuple
import com.fenlavel.database.persistent.messages.MediaMessageSearchResult
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageSearchResultTuple
import com.fenlavel.database.persistent.messages.MessageSearchResultTupleWithFullMessage
import com.fenlavel.extensions.BridgeNetworks
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.collections.immutable.toImmutableList
import logging.Logger

/**
 * Formats [timestamp] as "Today", "Yesterday" or a short localized date.
 */
fun formatTimestamp(context: Context, timestamp: Long): String {
    // The current moment is read in local time, so "today" follows the device clock and zone.
    val now = LocalDateTime.now()
    // The epoch-millisecond timestamp is converted in the same system zone as now, so the day
    // comparisons below compare like with like.
    val time = LocalDateTime.ofInstant(Instant.ofEpochMilli(timestamp), ZoneId.systemDefault())

    return when {
        // Matching year and day-of-year means the same calendar date. A timestamp later today,
        // even in the future, still shows as Today.
        now.year == time.year && time.dayOfYear == now.dayOfYear -> context.getString(R.string.today)
        // Comparing whole dates handles the year boundary. A timestamp on the last day of the
        // previous year, read on the first day of a new year, shows as Yesterday, which a
        // day-of-year check would miss.
        time.toLocalDate() == now.toLocalDate().minusDays(1) -> context.getString(R.string.yesterday)
        // This branch and the else branch give the same short localized date, so dates from other
        // years are formatted the same way.
        now.year == time.year -> time.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
        else -> time.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT))
    }
}

/**
 * Maps an audio message tuple to a text-like search result.
 */
fun AudioMessageSearchResultTuple.audioSearchResult(
    context: Context,
    query: String,
): TextMessageLikeSearchResult = TextMessageLikeSearchResult(
    senderName = senderName,
    roomName = roomName,
    outgoing = outgoing,
    searchQuery = query,
    message = caption.orEmpty(),
    time = formatTimestamp(context, timestamp),
    chatFeature = BridgeNetworks.fromProtocol(protocol),
    roomId = roomId,
    senderId = senderId,
    originalId = originalId,
    attachment = Attachment.Audio(
        uri = uri,
        duration = duration,
        mimeType = mimeType,
        waveform = waveform?.toImmutableList(),
        caption = caption,
        transcription = transcription,
    ),
)

/**
 * Maps a text match, preferring the related message over the matched one for both text and ID. For
 * example, relatedTextContent "hi" with matchedTextContent "hey" gives message "hi". An attachment
 * is built only when attachmentUri is set. The type check then takes relatedType, else
 * matchedType, and the !! throws if both are null while a URI exists.
 */
fun MessageSearchResultTuple.textSearchResult(
    context: Context,
    query: String,
): TextMessageLikeSearchResult = TextMessageLikeSearchResult(
    senderName = senderName,
    roomName = roomName,
    outgoing = outgoing,
    searchQuery = query,
    message = relatedTextContent ?: matchedTextContent.orEmpty(),
    time = formatTimestamp(context, timestamp),
    chatFeature = BridgeNetworks.fromProtocol(protocol),
    roomId = roomId,
    senderId = senderId,
    originalId = relatedOriginalId ?: matchedOriginalId,
    attachment = attachmentUri?.let { uri ->
        if ((relatedType ?: matchedType)!! in listOf(MessageContentType.AUDIO, MessageContentType.VOICE)) {
            // For an audio or voice row, the caption comes from the related text and the
            // transcription from the matched text. The two can therefore differ when a
            // transcription matched the query.
            Attachment.Audio(
                uri = uri,
                duration = attachmentDuration,
                mimeType = attachmentMimeType,
                waveform = attachmentWaveform?.toImmutableList(),
                caption = relatedTextContent,
                transcription = matchedTextContent,
            )
        } else {
            // A URI on any non-audio type yields no attachment, so the result shows as plain text.
            null
        }
    },
)

/**
 * Maps this tuple to an attachment search result, or returns null if the message can't be mapped.
 */
fun MessageSearchResultTupleWithFullMessage.toAttachmentResult(
    query: String,
    context: Context,
): AttachmentSearchResult? {
    // The matched message is read once and used both for the dispatch and for the link-preview
    // fallback.
    val matchedMessage = this.matchedMessage
    // The try also covers the builders below. A !! on a missing content field throws a
    // NullPointerException, which the catch turns into null.
    return try {
        when (matchedMessage.type) {
            // Each branch hands off to the builder for that type. Each builder requires that
            // type's content field to be present.
            MessageContentType.IMAGE -> imageAttachment(query)
            MessageContentType.VIDEO -> videoAttachment(query)
            MessageContentType.FILE -> fileAttachment(query)
            MessageContentType.LOCATION -> locationAttachment(query, context)
            else -> if (matchedMessage.textContent?.linkPreview != null) {
                // A message of any other type still maps to a Link result when its text content
                // carries a link preview.
                linkAttachment(query)
            } else {
                // Thrown only to reach the catch below, so unsupported types are logged and return
                // null like other failures.
                throw IllegalArgumentException("Unsupported message type for MessageSearchResultTupleWithFullMessage.toAttachmentResult(): ${matchedMessage.type}")
            }
        }
    } catch (e: Exception) {
        // The log uses matchedOriginalId to identify the row that failed to map.
        Logger.e(e, "Failed to map message $matchedOriginalId to attachment search result")
        // Null marks the row as unmappable instead of letting the exception propagate.
        null
    }
}

/**
 * Requires fileContent. The path becomes fileUri and the filename becomes the title, with no
 * preview, subtitle or thumbnail metadata. Called directly, outside toAttachmentResult, a missing
 * fileContent throws.
 */
fun MessageSearchResultTupleWithFullMessage.fileAttachment(query: String) = AttachmentSearchResult(
    type = AttachmentType.File,
    senderName = senderName,
    senderAvatar = senderAvatar,
    roomName = roomName,
    outgoing = outgoing,
    searchQuery = query,
    timestamp = timestamp,
    chatFeature = BridgeNetworks.fromProtocol(protocol),
    roomId = roomId,
    originalId = originalId,
    previewUri = null,
    fileUri = matchedMessage.fileContent!!.path,
    title = matchedMessage.fileContent!!.filename,
    subtitle = null,
    thumbnailMetadata = null,
    locationData = null,
)

/**
 * Requires imageContent. previewUri prefers the thumbnail path and falls back to the full image
 * path, so a preview is always present. Width and height are widened to Long for MediaMetadata.
 */
fun MessageSearchResultTupleWithFullMessage.imageAttachment(query: String) = AttachmentSearchResult(
    type = AttachmentType.Image,
    senderName = senderName,
    senderAvatar = senderAvatar,
    roomName = roomName,
    outgoing = outgoing,
    searchQuery = query,
    timestamp = timestamp,
    chatFeature = BridgeNetworks.fromProtocol(protocol),
    roomId = roomId,
    originalId = originalId,
    previewUri = matchedMessage.imageContent!!.thumbnail?.path
        ?: matchedMessage.imageContent!!.path,
    fileUri = matchedMessage.imageContent!!.path,
    title = matchedMessage.imageContent!!.filename,
    subtitle = null,
    thumbnailMetadata = ThumbnailMetadata(
        fullRes = MediaMetadata(
            sizeBytes = matchedMessage.imageContent!!.size,
            mimeType = matchedMessage.imageContent!!.mimeType,
            width = matchedMessage.imageContent!!.width?.toLong(),
            height = matchedMessage.imageContent!!.height?.toLong(),
        ),
        thumbnail = matchedMessage.imageContent!!.thumbnail?.let {
            // Thumbnail metadata exists only when the image has a thumbnail, and it carries no
            // size argument, unlike fullRes.
            MediaMetadata(
                mimeType = it.mimeType,
                width = it.width?.toLong(),
                height = it.height?.toLong(),
            )
        },
        blurHash = matchedMessage.imageContent!!.blurHash,
    ),
    locationData = null,
)

/**
 * Requires textContent and its linkPreview; the !! on the preview throws when it is absent. The
 * title falls back from title to description, and the subtitle from matchedUrl to url. Either can
 * end up null.
 */
fun MessageSearchResultTupleWithFullMessage.linkAttachment(query: String) = AttachmentSearchResult(
    type = AttachmentType.Link,
    senderName = senderName,
    senderAvatar = senderAvatar,
    roomName = roomName,
    outgoing = outgoing,
    searchQuery = query,
    timestamp = timestamp,
    chatFeature = BridgeNetworks.fromProtocol(protocol),
    roomId = roomId,
    originalId = originalId,
    previewUri = matchedMessage.textContent!!.linkPreview!!.localThumbnailPath,
    fileUri = null,
    title = matchedMessage.textContent!!.linkPreview?.title
        ?: matchedMessage.textContent!!.linkPreview?.description,
    subtitle = matchedMessage.textContent!!.linkPreview?.matchedUrl
        ?: matchedMessage.textContent!!.linkPreview?.url,
    thumbnailMetadata = null,
    locationData = null,
)

/**
 * Builds a Location result whose title is chosen by the fallback chain below and whose
 * locationData is the static location, if any.
 */
fun MessageSearchResultTupleWithFullMessage.locationAttachment(
    query: String,
    context: Context,
): AttachmentSearchResult {
    // Requires locationContent; a missing one throws and, via toAttachmentResult, yields null.
    val locationContent = this.matchedMessage.locationContent!!
    val thumbnail = locationContent.thumbnail
    val staticLocation = locationContent.location
    // Title precedence: the static location's description, then the body prefixed with "Location:
    // " (body "the park" gives "Location: the park"), then a string resource naming the sender. A
    // body starting with "Location was shared at" skips to that resource.
    val title = staticLocation?.description ?: locationContent.body?.let {
        if (it.startsWith("Location was shared at")) null else "Location: $it"
    } ?: context.getString(
        R.string.cv_message_fallback_location_by_person,
        senderName,
    )

    // previewUri is the thumbnail path when a thumbnail exists. locationData may be null when
    // there is no static location.
    return AttachmentSearchResult(
        type = AttachmentType.Location,
        senderName = senderName,
        senderAvatar = senderAvatar,
        roomName = roomName,
        outgoing = outgoing,
        searchQuery = query,
        timestamp = timestamp,
        chatFeature = BridgeNetworks.fromProtocol(protocol),
        roomId = roomId,
        originalId = originalId,
        previewUri = thumbnail?.path,
        fileUri = null,
        title = title,
        subtitle = null,
        thumbnailMetadata = null,
        locationData = staticLocation
    )
}

/**
 * Same link fallbacks as linkAttachment, but read straight from the tuple's columns without !!. A
 * null roomName becomes an empty string.
 */
fun LinkPreviewSearchResultTuple.linkPreviewAttachment(
    query: String,
) = AttachmentSearchResult(
    type = AttachmentType.Link,
    senderName = senderName,
    senderAvatar = senderAvatar,
    roomName = roomName.orEmpty(),
    outgoing = outgoing,
    searchQuery = query,
    timestamp = timestamp,
    chatFeature = BridgeNetworks.fromProtocol(protocol),
    roomId = roomId,
    originalId = originalId,
    previewUri = thumbnailUri,
    fileUri = null,
    title = linkTitle ?: description,
    subtitle = matchedUrl ?: url,
    thumbnailMetadata = null,
    locationData = null,
)

/**
 * Only IMAGE gives an Image result; any other messageType, including unexpected ones, becomes
 * Video. previewUri falls back from thumbnailUri to the media uri.
 */
fun MediaMessageSearchResult.mediaAttachment(
    query: String,
) = AttachmentSearchResult(
    type = if (messageType == MessageContentType.IMAGE) AttachmentType.Image else AttachmentType.Video,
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
    thumbnailMetadata = ThumbnailMetadata(
        fullRes = MediaMetadata(
            sizeBytes = fullResFileSize,
            mimeType = fullResMimeType,
            width = fullResWidth,
            height = fullResHeight,
        ),
        thumbnail = thumbnailUri?.let {
            // Thumbnail metadata is built only when thumbnailUri is set, even if the thumbnail
            // size or type columns hold values.
            MediaMetadata(
                mimeType = thumbnailMimeType,
                width = thumbnailWidth,
                height = thumbnailHeight,
            )
        },
        blurHash = blurHash,
    ),
    locationData = null,
)

/**
 * Mirrors imageAttachment for videoContent. fileSize is converted to Long, while width and height
 * are passed through without conversion.
 */
fun MessageSearchResultTupleWithFullMessage.videoAttachment(query: String) = AttachmentSearchResult(
    type = AttachmentType.Video,
    senderName = senderName,
    senderAvatar = senderAvatar,
    roomName = roomName,
    outgoing = outgoing,
    searchQuery = query,
    timestamp = timestamp,
    chatFeature = BridgeNetworks.fromProtocol(protocol),
    roomId = roomId,
    originalId = originalId,
    previewUri = matchedMessage.videoContent!!.thumbnail?.path
        ?: matchedMessage.videoContent!!.path,
    fileUri = matchedMessage.videoContent!!.path,
    title = matchedMessage.videoContent!!.filename,
    subtitle = null,
    thumbnailMetadata = ThumbnailMetadata(
        fullRes = MediaMetadata(
            sizeBytes = matchedMessage.videoContent!!.fileSize?.toLong(),
            mimeType = matchedMessage.videoContent!!.mimeType,
            width = matchedMessage.videoContent!!.width,
            height = matchedMessage.videoContent!!.height,
        ),
        thumbnail = matchedMessage.videoContent!!.thumbnail?.let {
            // As for images, thumbnail metadata exists only with a thumbnail and takes no size
            // argument.
            MediaMetadata(
                mimeType = it.mimeType,
                width = it.width?.toLong(),
                height = it.height?.toLong(),
            )
        },
        blurHash = matchedMessage.videoContent!!.blurHash,
    ),
    locationData = null,
)
