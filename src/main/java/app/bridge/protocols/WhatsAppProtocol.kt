package app.bridge.protocols

import androidx.compose.runtime.Composable
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import theme.lightBubbleColors
import theme.seedGreen
import theme.seedGreenAlt
import theme.seedIndigo
import theme.seedRose
import theme.seedSlate
import theme.seedTeal
import util.isNotCompactWidth

/**
 * Bridge spec for WhatsApp. Every capability shares maxFileSize.
 */
object WhatsAppProtocol : BridgeSpec {
    override val features: ImmutableMap<BridgeProtocol, FeatureSet> = persistentMapOf(
        BridgeProtocol.WHATSAPP to FeatureSet(
            BridgeFeature.MessageSendStatus,
            BridgeFeature.React(),
            BridgeFeature.Reply,
            BridgeFeature.Edit(),
            BridgeFeature.SendVoice,
            BridgeFeature.RemoveMessage(),
            BridgeFeature.ShareLocation,
            BridgeFeature.SendCaptionedMedia,
            BridgeFeature.Mention,
            BridgeFeature.SelfMention,
            BridgeFeature.Stickers,
        )
    )

    private val colors = lightBubbleColors
    /**
     * The product is computed in Int before toLong: 2000 * 1024 * 1024 = 2,097,152,000, just below
     * Int.MAX_VALUE (2,147,483,647). A first factor of 2048 or more would wrap before conversion,
     * so a larger limit needs a Long operand.
     */
    private val maxFileSize = (2000 * 1024 * 1024).toLong()
    /**
     * 65536 characters, shared by the types below that pass a caption length.
     */
    private val maxCaptionLength = 65536

    override val iconPadding = R.drawable.network_icon_whatsapp
    override val listIcon = R.drawable.ic_app_whatsapp
    override val appIcon = R.drawable.ic_app_whatsapp
    override val inboxIcon = R.drawable.inbox_whatsapp_16px
    override val searchIcon = R.drawable.search_whatsapp_24px
    /**
     * Audio, Voice and Sticker pass Dropped as the second argument and name maxSize. That skips
     * the positional caption length, so that parameter keeps its default. Voice lists "audio/ogg;
     * codecs=opus" as fully supported and bare "audio/ogg" as unsupported; the two keys differ
     * only by the codec parameter. Image marks webp as partial, while Sticker marks webp full and
     * png and jpeg partial.
     */
    override val capabilities: ImmutableMap<CapabilityMsgType, FileFeatures> get() = persistentMapOf(
        CapabilityMsgType.Image to FileFeatures(
            mapOf(
                "image/png" to CapabilitySupportLevel.FullySupported,
                "image/jpeg" to CapabilitySupportLevel.FullySupported,
                "image/webp" to CapabilitySupportLevel.PartialSupport,
                "image/gif" to CapabilitySupportLevel.FullySupported,
            ),
            CapabilitySupportLevel.FullySupported,
            maxCaptionLength,
            maxFileSize
        ),
        CapabilityMsgType.Audio to FileFeatures(
            mapOf(
                "audio/mpeg" to CapabilitySupportLevel.FullySupported,
                "audio/mp4" to CapabilitySupportLevel.FullySupported,
                "audio/ogg" to CapabilitySupportLevel.FullySupported,
                "audio/aac" to CapabilitySupportLevel.FullySupported,
                "audio/amr" to CapabilitySupportLevel.FullySupported
            ),
            CapabilitySupportLevel.Dropped,
            maxSize = maxFileSize
        ),
        CapabilityMsgType.Voice to FileFeatures(
            mapOf(
                "audio/ogg; codecs=opus" to CapabilitySupportLevel.FullySupported,
                "audio/ogg" to CapabilitySupportLevel.Unsupported
            ),
            CapabilitySupportLevel.Dropped,
            maxSize = maxFileSize
        ),
        CapabilityMsgType.Sticker to FileFeatures(
            mapOf(
                "image/webp" to CapabilitySupportLevel.FullySupported,
                "image/png" to CapabilitySupportLevel.PartialSupport,
                "image/jpeg" to CapabilitySupportLevel.PartialSupport,
            ),
            CapabilitySupportLevel.Dropped,
            maxSize = maxFileSize
        ),
        CapabilityMsgType.GIF to FileFeatures(
            mapOf(
                "video/mp4" to CapabilitySupportLevel.FullySupported,
                "image/gif" to CapabilitySupportLevel.FullySupported,
            ),
            CapabilitySupportLevel.FullySupported,
            maxCaptionLength,
            maxFileSize
        ),
        CapabilityMsgType.Video to FileFeatures(
            mapOf(
                "video/mp4" to CapabilitySupportLevel.FullySupported,
                "video/3gpp" to CapabilitySupportLevel.FullySupported,
                "video/webm" to CapabilitySupportLevel.FullySupported,
            ),
            CapabilitySupportLevel.FullySupported,
            maxCaptionLength,
            maxFileSize
        ),
        CapabilityMsgType.File to FileFeatures(
            mapOf(
                "*/*" to CapabilitySupportLevel.FullySupported,
            ),
            CapabilitySupportLevel.FullySupported,
            maxCaptionLength,
            maxFileSize
        ),
    )
    override val colorScheme = colors
    override val displayName = "WhatsApp"
    override val mentionKeyword: String? = null
    override val networkId = "whatsapp"

    @Composable
    override fun getAccentColor() = if (isNotCompactWidth) seedTeal else seedIndigo

    @Composable
    override fun getSecondaryColor() = if (isNotCompactWidth) seedRose else seedSlate

    @Composable
    override fun getBorderColor() = if (isNotCompactWidth) seedGreen else seedGreenAlt
}
