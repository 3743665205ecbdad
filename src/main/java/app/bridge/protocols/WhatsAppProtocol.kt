/*
 * Defines the WhatsApp bridge's profile: the actions it supports, which MIME types each message
 * kind accepts and how well, and the drawables, names and colors shown for it. Everything comes
 * from BridgeSpec overrides on one object, with file size, caption limit and palette kept as
 * private constants. All seven capability kinds share one size limit, and three of them are marked
 * Dropped with no caption limit given.
 */
package app.bridge.protocols

import androidx.compose.runtime.Composable
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import app.theme3.NetworkBubblePalettes.lightBubbleColors
import app.theme3.NetworkBubblePalettes.seedGreen
import app.theme3.NetworkBubblePalettes.seedGreenAlt
import app.theme3.NetworkBubblePalettes.seedIndigo
import app.theme3.NetworkBubblePalettes.seedRose
import app.theme3.NetworkBubblePalettes.seedSlate
import app.theme3.NetworkBubblePalettes.seedTeal
import app.util.isNotCompactWidth

object WhatsAppProtocol : BridgeSpec {
    /**
     * One key, BridgeProtocol.WHATSAPP, holding the same eleven features in the same order as
     * Telegram, except that React gets no emoji list.
     */
    override fun getFeatures(): ImmutableMap<BridgeProtocol, FeatureSet> = persistentMapOf(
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

    /**
     * lightBubbleColors, read once when the object initializes.
     */
    private val colors = lightBubbleColors
    /**
     * The product is computed in Int before toLong: 2000 × 1024 × 1024 = 2,097,152,000, just under
     * Int.MAX_VALUE (2,147,483,647). A factor of 2048 or more would overflow before the
     * conversion, so a larger limit needs a Long operand, as Telegram's 2L gives.
     */
    private val maxFileSize = (2000 * 1024 * 1024).toLong()
    /**
     * 65,536-character caption limit, passed only to the Image, GIF, Video and File entries.
     */
    private val maxCaptionLength = 65536

    /**
     * network_icon_whatsapp differs from ic_app_whatsapp, which getListIcon and getAppIcon share.
     */
    override fun getIconPadding() = R.drawable.network_icon_whatsapp
    override fun getListIcon() = R.drawable.ic_app_whatsapp
    override fun getAppIcon() = R.drawable.ic_app_whatsapp
    override fun getInboxIcon() = R.drawable.inbox_whatsapp_16px
    override fun getSearchIcon() = R.drawable.search_whatsapp_24px
    /**
     * Audio, Voice and Sticker pass Dropped as the second argument and skip to maxSize by name, so
     * their caption limit takes the FileFeatures default. Keys match by exact string: under Voice,
     * "audio/ogg; codecs=opus" is FullySupported while a bare "audio/ogg" is Unsupported, and
     * image/webp is PartialSupport for Image yet FullySupported for Sticker.
     */
    override fun getCapabilities(): ImmutableMap<CapabilityMsgType, FileFeatures> = persistentMapOf(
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
    override fun getColorScheme() = colors
    override fun getDisplayName() = "WhatsApp"
    /**
     * Nullable and always null here, as for the other two networks.
     */
    override fun getMentionKeyword(): String? = null
    override fun getNetworkId() = "whatsapp"

    /**
     * Composable; seedTeal when isNotCompactWidth is true, seedIndigo otherwise.
     */
    @Composable
    override fun getAccentColor() = if (isNotCompactWidth) seedTeal else seedIndigo

    /**
     * seedRose on non-compact widths, seedSlate otherwise.
     */
    @Composable
    override fun getSecondaryColor() = if (isNotCompactWidth) seedRose else seedSlate

    /**
     * seedGreen versus seedGreenAlt on the same width test.
     */
    @Composable
    override fun getBorderColor() = if (isNotCompactWidth) seedGreen else seedGreenAlt
}
