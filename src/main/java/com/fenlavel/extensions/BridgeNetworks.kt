@file:JvmName("BridgeNetworks")

package com.fenlavel.extensions

import com.fenlavel.bridge.ProtocolRegistry
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.database.persistent.matrix.rooms.analyticsProperties
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity
import app.bridge.protocols.BridgeRegistry
import app.bridge.protocols.BridgeSpec

/**
 * Builds analytics pairs for a message. Room properties follow the message ones, and a sticker
 * adds its pack source last.
 */
suspend fun analyticsProperties(message: MessageEntity, room: BeeperRoomEntity?): Array<Pair<String, Any?>> {
    val params = mutableListOf<Pair<String, Any?>>()
    val time = message.timestamp
    val uuid = message.multiPartMessageId

    params += "message timestamp" to time
    params += "internal message id" to message.id
    params += "original message id" to message.originalId
    params += "chat id" to message.roomId
    params += "message type" to message.type.name
    params += "multipart uuid" to uuid?.uuid.toString()
    params += "multipart part" to uuid?.partId.toString()

    val roomParams = room?.analyticsProperties() ?: arrayOf<Pair<String, Any?>>()

    params.addAll(roomParams)

    return params.toTypedArray() + when (message.type) {
        MessageContentType.STICKER -> {
            message.contentSource?.let { source ->
                val ownerId = room?.senderId
                // The source is "beeper" only when the room has a sender id that matches the
                // source's sender. Otherwise it is the source's bridge, then "matrix".
                val bridgeName = "beeper".takeIf { ownerId != null && source.senderId == ownerId }
                    ?: source.bridge
                    ?: "matrix"
                arrayOf("pack source" to bridgeName)
            } ?: arrayOf()
        }

        else -> arrayOf()
    }
}

/**
 * Matches only img tags that carry data-mx-emoticon. In srcAttributeRegex, group 1 captures the
 * quote so the closing quote must match it, and group 2 is the URI.
 */
val emojiTagRegex = Regex("""<img\s+[^>]*data-mx-emoticon[^>]*>""", RegexOption.IGNORE_CASE)
val srcAttributeRegex = Regex("""\ssrc=(['"])(.*?)\1""", RegexOption.IGNORE_CASE)

suspend fun customEmojiAnalyticsProperties(
    message: MessageEntity,
    imagePackDao: ImagePackDao,
    userId: String?
): Array<Pair<String, Any?>> {
    val formatted = message.textContent?.formattedContent ?: return arrayOf()
    val srcUris = buildList {
        emojiTagRegex.findAll(formatted).forEach { matchResult ->
            srcAttributeRegex.find(matchResult.value)?.groups?.get(2)?.value?.let { add(it) }
        }
    }
    if (srcUris.isEmpty()) return arrayOf()

    // Only distinct URIs reach the DAO, but emojiCount counts every occurrence. Two uses of one
    // emoji count as 2, and URIs the DAO returns no entry for are not counted.
    val sources = imagePackDao.insertPacks(srcUris.distinct()).associateBy { it.mxcUrl }

    val emojiCount = srcUris.count { it in sources }
    if (emojiCount == 0) return arrayOf()

    val distinctSources = mutableSetOf<String>()
    // Keeps the first entry for each packId, because add returns false for a repeat.
    val uniqueSources = sources.values.filter { distinctSources.add(it.packId) }

    val source = "custom emoji count" to emojiCount
    val packCount = "custom emoji pack count" to uniqueSources.size
    val packSources = "custom emoji pack sources" to uniqueSources
        .map { p -> "beeper".takeIf { userId != null && p.senderId == userId } ?: p.bridgeName ?: "matrix" }
        .distinct()
        .sorted()

    return arrayOf(source, packCount, packSources)
}

suspend fun customEmojiReactionAnalyticsProperties(
    reactionKey: String,
    imagePackDao: ImagePackDao,
    userId: String?
): Array<Pair<String, Any?>> {
    // Keys without an mxc, localmxc or file prefix yield no properties.
    if (!isMediaUri(reactionKey)) return arrayOf()

    val uri = listOf(reactionKey)
    val source = imagePackDao.insertPacks(uri).firstOrNull() ?: return arrayOf()

    val reactionType = "reaction type" to "custom emoji"
    val packSource = "pack source" to (
        "beeper".takeIf { userId != null && source.senderId == userId }
            ?: source.bridgeName
            ?: "matrix"
        )

    return arrayOf(reactionType, packSource)
}

fun isMediaUri(uri: String): Boolean = uri.startsWith("mxc://") || uri.startsWith("localmxc://") || uri.startsWith("file://")

fun forProtocolId(protocolId: String): BridgeSpec {
    val protocol = ProtocolRegistry.fromId(protocolId)
    return BridgeRegistry.forProtocol(protocol)
}
