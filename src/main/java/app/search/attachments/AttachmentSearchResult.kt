package app.search.attachments

import app.bridge.protocols.BridgeSpec
import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import com.fenlavel.compose.search.model.AttachmentType
import com.fenlavel.database.persistent.messages.StaticLocationEntity

/**
 * Represents a search result for an attachment-based message.
 *
 * @param type The type of attachment (image, video, file, link or location).
 * @param previewUri URI of the preview image, if any.
 * @param fileUri URI of the full file, if any.
 * @param title Optional human-readable title.
 * @param subtitle Optional secondary text.
 * @param thumbnailMetadata Metadata of the full-size media and of its thumbnail, for images and videos.
 * @param locationData Location of a location message.
 */
data class AttachmentSearchResult(
    val type: AttachmentType,
    val senderName: String,
    val senderAvatar: String?,
    val roomName: String,
    val outgoing: Boolean,
    val searchQuery: String,
    val timestamp: Long,
    val chatFeature: BridgeSpec?,
    val roomId: String,
    val originalId: String,
    val previewUri: String?,
    val fileUri: String?,
    val title: String?,
    val subtitle: String?,
    val thumbnailMetadata: ThumbnailMetadata?,
    val locationData: StaticLocationEntity?,
)
