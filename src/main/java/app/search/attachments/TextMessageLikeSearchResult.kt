/*
 * Holds one message hit from a text search: sender and room names and ids, direction, the query,
 * optional text, time, bridge spec and attachment.
 */
package app.search.attachments

import app.bridge.protocols.BridgeSpec

data class TextMessageLikeSearchResult(
    val senderName: String,
    val roomName: String,
    val outgoing: Boolean,
    val searchQuery: String,
    val message: String?,
    val time: String?,
    val chatFeature: BridgeSpec?,
    val roomId: String,
    val senderId: String,
    val originalId: String,
    val attachment: Attachment?,
)
