/*
 * Describes the Instagram network, which has the most detailed rules of these specs: two protocol
 * variants and a capability map covering six message types. Byte limits and the caption length are
 * kept in three vals that getCapabilities reads, so editing one of them changes every entry that
 * uses it. The capability map is an expression body, so it is rebuilt on each call rather than
 * stored. Colors switch on isNotCompactWidth() as in the other specs, and the bubble scheme is
 * fixed.
 */
package app.bridge.protocols

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import app.theme3.NetworkBubblePalettes
import app.theme3.NetworkMessageBubbleColors
import app.util5.isNotCompactWidth

object InstagramNetwork : BridgeSpec {

    val brandColors = NetworkBubblePalettes.amoledBubbleColors

    /**
     * INSTAGRAM_GO is INSTAGRAM plus Edit(900) and Stickers. Both variants pass null to
     * RemoveMessage and call React with no arguments.
     */
    val protocolFeatures: ImmutableMap<BridgeProtocol, FeatureSet> = persistentMapOf(
        BridgeProtocol.INSTAGRAM to FeatureSet(
            BridgeFeature.MessageSendStatus,
            BridgeFeature.React(),
            BridgeFeature.Reply,
            BridgeFeature.SendVoice,
            BridgeFeature.Mention,
            BridgeFeature.RemoveMessage(null)
        ),
        BridgeProtocol.INSTAGRAM_GO to FeatureSet(
            BridgeFeature.MessageSendStatus,
            BridgeFeature.React(),
            BridgeFeature.Reply,
            BridgeFeature.Edit(900),
            BridgeFeature.SendVoice,
            BridgeFeature.Mention,
            BridgeFeature.RemoveMessage(null),
            BridgeFeature.Stickers
        )
    )

    /**
     * Used by the Image and Sticker entries, while mediaSizeLimit covers Video, Audio, GIF and
     * Voice. Both values are plain decimal counts, 8 × 10^6 and 25 × 10^6, not powers of two.
     */
    val imageSizeLimit = 8000000L
    val mediaSizeLimit = 25000000L
    /**
     * Read only as maxCaptionLength, for the Image, Video and GIF entries.
     */
    val thumbnailSize = 20000

    override fun getNetworkId(): String = "instagram"

    /**
     * Given as a raw integer while the other icons go through R.drawable. getListIcon returns the
     * same value, so the two must be changed together.
     */
    override fun getAppIcon(): Int = 2131231276

    override fun getDisplayName(): String = "Instagram"

    override fun getInboxIcon(): Int = com.fenlavel.android.R.drawable.inbox_instagram_16px

    override fun getIconPadding(): Int = com.fenlavel.android.R.drawable.network_icon_instagram

    override fun getSearchIcon(): Int = com.fenlavel.android.R.drawable.search_instagram_24px

    override fun getListIcon(): Int = 2131231276

    override fun getFeatures(): ImmutableMap<BridgeProtocol, FeatureSet> = protocolFeatures

    /**
     * Audio, Sticker and Voice mark captions as Dropped and set no maxCaptionLength. image/gif is
     * listed under both Image and GIF, capped at 8000000 under Image and 25000000 under GIF, so
     * the size limit for a GIF file depends on which message type it is sent as.
     */
    override fun getCapabilities(): ImmutableMap<CapabilityMsgType, FileFeatures> = persistentMapOf(
        CapabilityMsgType.Image to FileFeatures(
            mimeTypes = mapOf(
                "image/jpeg" to CapabilitySupportLevel.FullySupported,
                "image/png" to CapabilitySupportLevel.FullySupported,
                "image/gif" to CapabilitySupportLevel.FullySupported,
                "image/webp" to CapabilitySupportLevel.FullySupported
            ),
            caption = CapabilitySupportLevel.FullySupported,
            maxCaptionLength = thumbnailSize,
            maxSize = imageSizeLimit
        ),
        CapabilityMsgType.Video to FileFeatures(
            mimeTypes = mapOf(
                "video/mp4" to CapabilitySupportLevel.FullySupported,
                "video/quicktime" to CapabilitySupportLevel.FullySupported,
                "video/webm" to CapabilitySupportLevel.FullySupported,
                "video/ogg" to CapabilitySupportLevel.FullySupported
            ),
            caption = CapabilitySupportLevel.FullySupported,
            maxCaptionLength = thumbnailSize,
            maxSize = mediaSizeLimit
        ),
        CapabilityMsgType.Audio to FileFeatures(
            mimeTypes = mapOf(
                "audio/m4a" to CapabilitySupportLevel.FullySupported,
                "audio/mpeg" to CapabilitySupportLevel.FullySupported,
                "audio/mp4" to CapabilitySupportLevel.FullySupported,
                "audio/wav" to CapabilitySupportLevel.FullySupported
            ),
            caption = CapabilitySupportLevel.Dropped,
            maxSize = mediaSizeLimit
        ),
        CapabilityMsgType.GIF to FileFeatures(
            mimeTypes = mapOf("image/gif" to CapabilitySupportLevel.FullySupported),
            caption = CapabilitySupportLevel.FullySupported,
            maxCaptionLength = thumbnailSize,
            maxSize = mediaSizeLimit
        ),
        CapabilityMsgType.Sticker to FileFeatures(
            mimeTypes = mapOf(
                "image/png" to CapabilitySupportLevel.FullySupported,
                "image/webp" to CapabilitySupportLevel.FullySupported
            ),
            caption = CapabilitySupportLevel.Dropped,
            maxSize = imageSizeLimit
        ),
        CapabilityMsgType.Voice to FileFeatures(
            mimeTypes = mapOf(
                "audio/mp4" to CapabilitySupportLevel.FullySupported,
                "audio/ogg" to CapabilitySupportLevel.FullySupported
            ),
            caption = CapabilitySupportLevel.Dropped,
            maxSize = mediaSizeLimit
        )
    )

    /**
     * Composable, so it can only be called from composition. When isNotCompactWidth() is true it
     * returns the regular Instagram color, otherwise the Compact one.
     */
    @Composable
    override fun getAccentColor(): Color = if (isNotCompactWidth()) {
        NetworkBubblePalettes.instagramAccent
    } else {
        NetworkBubblePalettes.instagramAccentCompact
    }

    @Composable
    override fun getSecondaryColor(): Color = if (isNotCompactWidth()) {
        NetworkBubblePalettes.instagramSecondary
    } else {
        NetworkBubblePalettes.instagramSecondaryCompact
    }

    @Composable
    override fun getBorderColor(): Color = if (isNotCompactWidth()) {
        NetworkBubblePalettes.instagramBorder
    } else {
        NetworkBubblePalettes.instagramBorderCompact
    }

    /**
     * The bubble scheme is the shared amoled palette held in brandColors and does not change with
     * width.
     */
    override fun getColorScheme(): NetworkMessageBubbleColors = brandColors

    override fun getMentionKeyword(): String? = null
}
