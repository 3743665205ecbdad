package com.fenlavel.conversation.ui

import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.bridge.ProtocolRegistry
import com.fenlavel.database.persistent.matrix.rooms.BeeperRoomEntity
import com.fenlavel.extensions.BridgeNetworks

object MediaTypeRegistry {
    
    /**
     * Creates a [ProtocolInfo] from this room.
     */
    fun BeeperRoomEntity.toRoomInfo(): ProtocolInfo {
        // The bridge state sender is passed as the domain.
        return createRoomInfo(
            beeperRoomId = roomId,
            protocol = protocol.orEmpty(),
            bridgeBot = bridgebot,
            domain = bridgeStateSender
        )
    }
    // SVG MIME types
    val svgMimeTypes = listOf("image/svg+xml")
    
    // SVG plus generic and APK MIME types
    val unsafeMimeTypes = svgMimeTypes + listOf("application/octet-stream", "", "application/vnd.android.package-archive")
    
    // PDF MIME types
    val pdfMimeTypes = listOf("application/pdf")
    
    /**
     * Creates a [ProtocolInfo], deriving the bridge bot from the protocol when none is given.
     */
    fun createRoomInfo(
        beeperRoomId: String,
        protocol: String,
        bridgeBot: String?,
        domain: String?
    ): ProtocolInfo {
        // The protocol string is resolved twice: to a BridgeProtocol for the bot lookup and to a
        // network for ProtocolInfo.
        val bridgeProtocol = ProtocolRegistry.fromId(protocol)
        val network = BridgeNetworks.fromProtocol(protocol)
        
        // Determine bridge bot based on protocol if not provided
        val determinedBridgeBot = bridgeBot ?: when (bridgeProtocol) {
            // A bridgeBot passed in always wins. Otherwise each protocol maps to a fixed bot ID,
            // and several protocol variants share one bot.
            BridgeProtocol.WHATSAPP -> "@whatsappbot:beeper.local"
            BridgeProtocol.TELEGRAM -> "@telegrambot:beeper.local"
            BridgeProtocol.INSTAGRAM -> "@instagrambot:beeper.local"
            BridgeProtocol.INSTAGRAM_GO -> "@instagramgobot:beeper.local"
            BridgeProtocol.IMESSAGE, BridgeProtocol.IMESSAGE_SMS, BridgeProtocol.IMESSAGE_NOSIP ->
                "@imessagecloudbot:beeper.local"
            BridgeProtocol.IMESSAGE_GO, BridgeProtocol.IMESSAGE_GO_SMS ->
                "@imessagegobot:beeper.local"
            BridgeProtocol.TWITTER -> "@twitterbot:beeper.local"
            BridgeProtocol.GOOGLE_CHAT -> "@googlechatbot:beeper.local"
            BridgeProtocol.GOOGLE_VOICE -> "@gvoicebot:beeper.local"
            BridgeProtocol.DISCORD_GO -> "@discordgobot:beeper.local"
            BridgeProtocol.SLACK_GO -> "@slackgobot:beeper.local"
            BridgeProtocol.GOOGLE_MESSAGES, BridgeProtocol.GMESSAGE_RCS, BridgeProtocol.GMESSAGE_SMS ->
                "@gmessagesbot:beeper.local"
            BridgeProtocol.FACEBOOK -> "@facebookbot:beeper.local"
            BridgeProtocol.FACEBOOK_GO -> "@facebookgobot:beeper.local"
            BridgeProtocol.SIGNAL, BridgeProtocol.LOCAL_SIGNAL -> "@signalbot:beeper.local"
            BridgeProtocol.LINKEDIN -> "@linkedinbot:beeper.local"
            // These protocols have no bridge bot, so the result stays null. With no else branch, a
            // new BridgeProtocol value must be added here before this compiles.
            BridgeProtocol.ANDROID_SMS, BridgeProtocol.BEEPER, BridgeProtocol.DUMMYBRIDGE ->
                null
        }
        
        // Argument order is room ID, network, protocol, bot, domain.
        return ProtocolInfo(beeperRoomId, network, bridgeProtocol, determinedBridgeBot, domain)
    }
}
