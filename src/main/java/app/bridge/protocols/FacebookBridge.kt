/*
 * Describes the Facebook network to the rest of the app: its id, display name, drawable icons,
 * bubble colors, the features each of two BridgeProtocol variants supports, and per-message-type
 * file rules. getFeatures maps FACEBOOK and FACEBOOK_GO to their FeatureSet, and getCapabilities
 * gives, per CapabilityMsgType, the accepted MIME types, caption handling, caption length and size
 * cap. The three @Composable color getters pick between two palette colors by the result of
 * isNotCompactWidth(), so they can only be called during composition. The feature map is built
 * once when the object initializes, while the capability map expression is evaluated on every
 * call.
 */
package app.bridge.protocols

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.bridge.protocols.BridgeFeature.*
import app.theme3.NetworkBubblePalettes
import app.theme3.NetworkMessageBubbleColors
import app.util5.isNotCompactWidth
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures

object FacebookBridge : BridgeSpec {

    /**
     * Images and stickers get this 8,000,000 cap; video, audio, file, GIF and voice use the
     * 25,000,000 cap below, so a GIF sent as CapabilityMsgType.GIF may be about three times larger
     * than the same file sent as Image.
     */
    private val smallFileLimit: Long = 8000000
    private val largeFileLimit: Long = 25000000

    override fun getNetworkId(): String =
        "facebook"

    /**
     * Palette returned by getColorScheme; the accent, secondary and border getters below read the
     * midnight colors of NetworkBubblePalettes instead and never use it.
     */
    private val brand = NetworkBubblePalettes.forestBubbleColors

    override fun getDisplayName(): String =
        "Facebook"

    override fun getListIcon(): Int =
        R.drawable.ic_app_facebook

    override fun getSearchIcon(): Int =
        R.drawable.search_fbm_24px

    override fun getInboxIcon(): Int =
        R.drawable.inbox_fbm_16px

    override fun getIconPadding(): Int =
        R.drawable.network_icon_facebook

    override fun getFeatures(): kotlinx.collections.immutable.ImmutableMap<BridgeProtocol, FeatureSet> =
        featuresByProtocol

    /**
     * Caption length limit shared by image, video, file and GIF; audio, sticker and voice set
     * caption to Dropped and leave maxCaptionLength unset.
     */
    private val maxTextLength = 20000

    /**
     * Both protocols get send status, reactions with no emoji whitelist and one reaction per user,
     * replies, voice, mentions and message removal with no time limit. Only FACEBOOK_GO adds
     * Stickers and Edit, whose 15 * 60 gives a 900-second edit window.
     */
    private val featuresByProtocol = kp.a_2.c(
        BridgeProtocol.FACEBOOK to FeatureSet(
            MessageSendStatus,
            BridgeFeature.React(),
            Reply,
            SendVoice,
            Mention,
            RemoveMessage()
        ),

        BridgeProtocol.FACEBOOK_GO to FeatureSet(
            MessageSendStatus,
            React(),
            Reply,
            Edit(limitSeconds = 15 * 60),
            SendVoice,
            Mention,
            RemoveMessage(),
            Stickers
        )
    )

    override fun getMentionKeyword(): String =
        "@everyone"

    override fun getCapabilities(): kotlinx.collections.immutable.ImmutableMap<CapabilityMsgType, FileFeatures> =
        kp.a_2.c(
            CapabilityMsgType.Image to FileFeatures(
                mimeTypes = mapOf(
                    "image/jpeg" to CapabilitySupportLevel.FullySupported,
                    "image/png" to CapabilitySupportLevel.FullySupported,
                    "image/gif" to CapabilitySupportLevel.FullySupported,
                    "image/webp" to CapabilitySupportLevel.FullySupported
                ),
                caption = CapabilitySupportLevel.FullySupported,
                maxCaptionLength = maxTextLength,
                maxSize = smallFileLimit
            ),

            CapabilityMsgType.Video to FileFeatures(
                mimeTypes = mapOf(
                    "video/mp4" to CapabilitySupportLevel.FullySupported,
                    "video/quicktime" to CapabilitySupportLevel.FullySupported,
                    "video/webm" to CapabilitySupportLevel.FullySupported,
                    "video/ogg" to CapabilitySupportLevel.FullySupported
                ),
                caption = CapabilitySupportLevel.FullySupported,
                maxCaptionLength = maxTextLength,
                maxSize = largeFileLimit
            ),

            CapabilityMsgType.Audio to FileFeatures(
                mimeTypes = mapOf(
                    "audio/m4a" to CapabilitySupportLevel.FullySupported,
                    "audio/mpeg" to CapabilitySupportLevel.FullySupported,
                    "audio/mp4" to CapabilitySupportLevel.FullySupported,
                    "audio/wav" to CapabilitySupportLevel.FullySupported,
                ),
                caption = CapabilitySupportLevel.Dropped,
                maxSize = largeFileLimit
            ),

            CapabilityMsgType.File to FileFeatures(
                mimeTypes = mapOf(
                    "*/*" to CapabilitySupportLevel.FullySupported
                ),
                caption = CapabilitySupportLevel.FullySupported,
                maxCaptionLength = maxTextLength,
                maxSize = largeFileLimit
            ),

            CapabilityMsgType.GIF to FileFeatures(
                mimeTypes = mapOf(
                    "image/gif" to CapabilitySupportLevel.FullySupported
                ),
                caption = CapabilitySupportLevel.FullySupported,
                maxCaptionLength = maxTextLength,
                maxSize = largeFileLimit
            ),

            CapabilityMsgType.Sticker to FileFeatures(
                mimeTypes = mapOf(
                    "image/png" to CapabilitySupportLevel.FullySupported,
                    "image/webp" to CapabilitySupportLevel.FullySupported,
                ),
                caption = CapabilitySupportLevel.Dropped,
                maxSize = smallFileLimit
            ),

            CapabilityMsgType.Voice to FileFeatures(
                mimeTypes = mapOf(
                    "audio/mp4" to CapabilitySupportLevel.FullySupported,
                    "audio/ogg" to CapabilitySupportLevel.FullySupported,
                ),
                caption = CapabilitySupportLevel.Dropped,
                maxSize = largeFileLimit
            ),
        )

    /**
     * Incoming tint when isNotCompactWidth() is true, otherwise the incoming text color.
     */
    @Composable
    override fun getAccentColor(): Color {
        return if (isNotCompactWidth()) {
            NetworkBubblePalettes.midnightIncomingTint
        } else {
            NetworkBubblePalettes.midnightIncomingText
        }
    }

    /**
     * Surface tint when isNotCompactWidth() is true, otherwise the link tint.
     */
    @Composable
    override fun getSecondaryColor(): Color {
        return if (isNotCompactWidth()) {
            NetworkBubblePalettes.midnightSurfaceTint
        } else {
            NetworkBubblePalettes.midnightLinkTint
        }
    }

    /**
     * Outgoing tint when isNotCompactWidth() is true, otherwise the outgoing text color.
     */
    @Composable
    override fun getBorderColor(): Color {
        return if (isNotCompactWidth()) {
            NetworkBubblePalettes.midnightOutgoingTint
        } else {
            NetworkBubblePalettes.midnightOutgoingText
        }
    }

    /**
     * Same drawable as getListIcon.
     */
    override fun getAppIcon(): Int =
        R.drawable.ic_app_facebook

    override fun getColorScheme(): NetworkMessageBubbleColors =
        brand
}
