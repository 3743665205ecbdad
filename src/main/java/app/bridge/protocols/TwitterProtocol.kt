/*
 * Supplies the X bridge's settings through the same BridgeSpec overrides as the other networks: a
 * feature set, per-kind media limits, drawables, names and three width-dependent composable
 * colors. Its capability map covers only Image, Video and GIF, and its feature set leaves out
 * voice, message removal, location and stickers.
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
import app.theme3.NetworkBubblePalettes.amoledDividerTint
import app.theme3.NetworkBubblePalettes.amoledIncomingTint
import app.theme3.NetworkBubblePalettes.amoledLinkTint
import app.theme3.NetworkBubblePalettes.amoledOutgoingText
import app.theme3.NetworkBubblePalettes.amoledOutgoingTint
import app.theme3.NetworkBubblePalettes.amoledSurfaceTint
import app.theme3.NetworkBubblePalettes.dynamicBubbleColors
import app.util.isNotCompactWidth

object TwitterProtocol : BridgeSpec {
    /**
     * Single entry keyed by BridgeProtocol.TWITTER; React is built with no arguments, unlike
     * Telegram's explicit emoji list.
     */
    override fun getFeatures(): ImmutableMap<BridgeProtocol, FeatureSet> = persistentMapOf(
        BridgeProtocol.TWITTER to FeatureSet(
            BridgeFeature.MessageSendStatus,
            BridgeFeature.React(),
            BridgeFeature.Reply,
            BridgeFeature.SendCaptionedMedia,
            BridgeFeature.Mention,
            BridgeFeature.SelfMention,
            BridgeFeature.Edit(),
        )
    )

    /**
     * Holds dynamicBubbleColors, read once when the object initializes.
     */
    private val colors = dynamicBubbleColors
    /**
     * 10,000-character caption limit used by all three capability entries.
     */
    private val maxCaptionLength = 10000

    /**
     * network_icon_x is a different drawable from ic_app_twitter, which getListIcon and getAppIcon
     * share.
     */
    override fun getIconPadding() = R.drawable.network_icon_x
    override fun getListIcon() = R.drawable.ic_app_twitter
    override fun getAppIcon() = R.drawable.ic_app_twitter
    override fun getInboxIcon() = R.drawable.inbox_x_16px
    override fun getSearchIcon() = R.drawable.search_x_24px
    /**
     * Size limits differ per kind: Image and GIF take 5L × 1024 × 1024 = 5,242,880 bytes, and
     * Video takes 15L × 1024 × 1024 = 15,728,640. Kinds absent from the map, such as Audio, Voice,
     * File or Sticker, give null on a map get.
     */
    override fun getCapabilities(): ImmutableMap<CapabilityMsgType, FileFeatures> = persistentMapOf(
        CapabilityMsgType.Image to FileFeatures(
            mapOf(
                "image/jpeg" to CapabilitySupportLevel.FullySupported,
                "image/png" to CapabilitySupportLevel.FullySupported,
                "image/gif" to CapabilitySupportLevel.FullySupported,
                "image/webp" to CapabilitySupportLevel.FullySupported,
            ),
            CapabilitySupportLevel.FullySupported,
            maxCaptionLength,
            5L * 1024 * 1024
        ),
        CapabilityMsgType.Video to FileFeatures(
            mapOf(
                "video/mp4" to CapabilitySupportLevel.FullySupported,
                "video/quicktime" to CapabilitySupportLevel.FullySupported,
            ),
            CapabilitySupportLevel.FullySupported,
            maxCaptionLength,
            15L * 1024 * 1024
        ),
        CapabilityMsgType.GIF to FileFeatures(
            mapOf(
                "image/gif" to CapabilitySupportLevel.FullySupported,
                "video/mp4" to CapabilitySupportLevel.FullySupported,
            ),
            CapabilitySupportLevel.FullySupported,
            maxCaptionLength,
            5L * 1024 * 1024
        ),
    )
    override fun getColorScheme() = colors
    /**
     * The shown name X differs from the network id twitter returned just below.
     */
    override fun getDisplayName() = "X"
    override fun getMentionKeyword(): String? = null
    override fun getNetworkId() = "twitter"

    /**
     * Composable; amoledIncomingTint when isNotCompactWidth is true, amoledDividerTint otherwise.
     */
    @Composable
    override fun getAccentColor() = if (isNotCompactWidth) amoledIncomingTint else amoledDividerTint

    @Composable
    override fun getSecondaryColor() = if (isNotCompactWidth) amoledSurfaceTint else amoledLinkTint

    /**
     * amoledOutgoingTint on non-compact widths, amoledOutgoingText otherwise.
     */
    @Composable
    override fun getBorderColor() = if (isNotCompactWidth) amoledOutgoingTint else amoledOutgoingText
}
