package com.fenlavel.extensions

import app.bridge.protocols.BridgeRegistry
import app.bridge.protocols.BridgeSpec
import app.bridge.protocols.DefaultBridge
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.imagepacks.ImagePackDao
import com.fenlavel.database.persistent.messages.MessageContentType
import com.fenlavel.database.persistent.messages.MessageEntity

/** The chat networks (bridge specs) by the protocol ids rooms and files carry. */
object BridgeNetworks {
    /** The network of a protocol id ("whatsapp", "imessagego", ...); the default bridge for an unknown or missing one. */
    fun fromProtocol(protocol: String?): BridgeSpec =
        BridgeProtocol.entries.firstOrNull { it.id == protocol }?.let { BridgeRegistry.bridgesByProtocol[it] } ?: DefaultBridge

    /**
     * The send event's properties of the message itself (the send services add them to the room's
     * and the merged chat's): for a sticker, where its pack comes from, a bridged network's pack
     * (with that network) or the account's image packs; other messages add none.
     */
    @Suppress("UNUSED_PARAMETER")
    suspend fun messageAnalyticsProperties(
        message: MessageEntity,
        imagePacks: ImagePackDao,
        senderId: String?,
    ): Array<Pair<String, Any>> {
        if (message.type != MessageContentType.STICKER) return emptyArray()
        val bridged = message.bridgedStickerInfo
        return if (bridged != null) {
            arrayOf("sticker pack data source" to "bridged", "sticker pack network" to (bridged.network ?: "unknown"))
        } else {
            arrayOf("sticker pack data source" to "image_pack")
        }
    }
}
