/*
 * Gathers every BridgeSpec object into one ordered list, builds a lookup from each BridgeProtocol
 * to the spec whose feature map lists it, and holds a shared table of file limits for each message
 * type. Callers resolve a spec with forProtocol, which falls back to DefaultBridge for a null
 * protocol or one that no spec registers. The properties are initialised from top to bottom when
 * the object is first touched, so the lookup map is built from the list declared above it.
 */
package app.bridge.protocols

import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import kotlinx.collections.immutable.ImmutableMap
import kp.persistentMapOf

object BridgeRegistry {
    val bridges: List<BridgeSpec> = listOf(
        DefaultBridge,
        WhatsAppProtocol,
        TelegramProtocol,
        IMessageNetwork,
        SignalNetwork,
        GoogleMessagesNetwork,
        TwitterProtocol,
        InstagramNetwork,
        FacebookBridge,
        LinkedInNetwork,
        GoogleChatBridge,
        SlackGoNetwork,
        DiscordBridge,
        GoogleVoiceNetwork
    )

    /**
     * Built once from bridges, so it must stay declared after that list, or it would read the list
     * before the list is initialised. If two specs listed the same protocol, put would keep the
     * one that comes later in bridges.
     */
    val bridgesByProtocol: Map<BridgeProtocol, BridgeSpec> = buildMap {
        for (bridge in bridges) {
            for (protocol in bridge.getFeatures().keys) {
                put(protocol, bridge)
            }
        }
    }

    /**
     * Image, GIF, Video and File allow captions with a maximum caption length of 40000. Audio,
     * Voice and Sticker drop captions and set no caption length, so the FileFeatures default
     * applies. File accepts any MIME type with a limit of 100000000, five times the 20000000 used
     * by the other six types.
     */
    val capabilities: ImmutableMap<CapabilityMsgType, FileFeatures> = persistentMapOf(
        CapabilityMsgType.Image to FileFeatures(
            mimeTypes = mapOf(
                "image/jpeg" to CapabilitySupportLevel.FullySupported,
                "image/png" to CapabilitySupportLevel.FullySupported,
                "image/gif" to CapabilitySupportLevel.FullySupported
            ),
            caption = CapabilitySupportLevel.FullySupported,
            maxCaptionLength = 40000,
            maxSize = 20000000
        ),
        CapabilityMsgType.Audio to FileFeatures(
            mimeTypes = mapOf("audio/mpeg" to CapabilitySupportLevel.FullySupported),
            caption = CapabilitySupportLevel.Dropped,
            maxSize = 20000000
        ),
        CapabilityMsgType.Voice to FileFeatures(
            mimeTypes = mapOf("audio/mpeg" to CapabilitySupportLevel.FullySupported),
            caption = CapabilitySupportLevel.Dropped,
            maxSize = 20000000
        ),
        CapabilityMsgType.Sticker to FileFeatures(
            mimeTypes = mapOf("image/jpeg" to CapabilitySupportLevel.PartialSupport),
            caption = CapabilitySupportLevel.Dropped,
            maxSize = 20000000
        ),
        CapabilityMsgType.GIF to FileFeatures(
            mimeTypes = mapOf(
                "video/mp4" to CapabilitySupportLevel.FullySupported,
                "image/gif" to CapabilitySupportLevel.FullySupported
            ),
            caption = CapabilitySupportLevel.FullySupported,
            maxCaptionLength = 40000,
            maxSize = 20000000
        ),
        CapabilityMsgType.Video to FileFeatures(
            mimeTypes = mapOf("video/mp4" to CapabilitySupportLevel.FullySupported),
            caption = CapabilitySupportLevel.FullySupported,
            maxCaptionLength = 40000,
            maxSize = 20000000
        ),
        CapabilityMsgType.File to FileFeatures(
            mimeTypes = mapOf("*/*" to CapabilitySupportLevel.FullySupported),
            caption = CapabilitySupportLevel.FullySupported,
            maxCaptionLength = 40000,
            maxSize = 100000000
        )
    )

    fun forProtocol(protocol: BridgeProtocol?): BridgeSpec {
        return protocol?.let { bridgesByProtocol[it] } ?: DefaultBridge
    }
}
