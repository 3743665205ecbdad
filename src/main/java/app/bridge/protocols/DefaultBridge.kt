/*
 * Provides the fallback network spec that BridgeRegistry returns for null or unknown protocols. It
 * registers only the BEEPER protocol with a broad feature set, gives every message type one shared
 * file capability entry, and supplies colors and icons from the default palette. It leaves
 * getColorScheme at the interface's null, so the interface's tint and badge colors resolve to
 * getSecondaryColor and getBorderColor here.
 */
package app.bridge.protocols

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme3.NetworkBubblePalettes
import app.util5.isNotCompactWidth
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import kotlinx.collections.immutable.ImmutableMap
import kp.persistentMapOf

object DefaultBridge : BridgeSpec {
    /**
     * BEEPER is the only key, so supportsFeature returns false for every other protocol on this
     * spec. Edit and RemoveMessage are built with null and Location with false; what those
     * arguments limit is set by BridgeFeature.
     */
    private val features: ImmutableMap<BridgeProtocol, FeatureSet> = persistentMapOf(
        BridgeProtocol.BEEPER to FeatureSet(
            BridgeFeature.React(),
            BridgeFeature.Reply,
            BridgeFeature.Edit(null),
            BridgeFeature.SendVoice,
            BridgeFeature.SendCaptionedMedia,
            BridgeFeature.RemoveMessage(null),
            BridgeFeature.Threads,
            BridgeFeature.SendFile,
            BridgeFeature.Location(false),
            BridgeFeature.Forward,
            BridgeFeature.Archive,
            BridgeFeature.Mention,
            BridgeFeature.SelfMention,
            BridgeFeature.Typing,
            BridgeFeature.DeleteChat
        )
    )

    // Every message type shares the same file limits
    private val capabilities: ImmutableMap<CapabilityMsgType, FileFeatures> = FileFeatures(
        mimeTypes = mapOf(
            "video/lottie+json" to CapabilitySupportLevel.Unsupported,
            "*/*" to CapabilitySupportLevel.FullySupported
        ),
        caption = CapabilitySupportLevel.FullySupported,
        maxSize = 104857600
    ).let { fileFeatures ->
        persistentMapOf(
            CapabilityMsgType.Image to fileFeatures,
            CapabilityMsgType.File to fileFeatures,
            CapabilityMsgType.Audio to fileFeatures,
            CapabilityMsgType.Video to fileFeatures,
            CapabilityMsgType.Voice to fileFeatures,
            CapabilityMsgType.GIF to fileFeatures,
            CapabilityMsgType.Sticker to fileFeatures
        )
    }

    override fun getNetworkId(): String {
        return "hungryserv"
    }

    override fun getDisplayName(): String {
        return "Homebase"
    }

    override fun getFeatures(): ImmutableMap<BridgeProtocol, FeatureSet> {
        return features
    }

    override fun getCapabilities(): ImmutableMap<CapabilityMsgType, FileFeatures> {
        return capabilities
    }

    override fun getMentionKeyword(): String {
        return "@room"
    }

    @Composable
    override fun getAccentColor(): Color {
        // Non-compact widths get the tint shade and compact widths the text shade; the two color
        // methods below use the same split.
        return if (isNotCompactWidth()) {
            NetworkBubblePalettes.defaultIncomingTint
        } else {
            NetworkBubblePalettes.defaultIncomingText
        }
    }

    @Composable
    override fun getSecondaryColor(): Color {
        return if (isNotCompactWidth()) {
            NetworkBubblePalettes.defaultSurfaceTint
        } else {
            NetworkBubblePalettes.defaultLinkTint
        }
    }

    @Composable
    override fun getBorderColor(): Color {
        return if (isNotCompactWidth()) {
            NetworkBubblePalettes.defaultOutgoingTint
        } else {
            NetworkBubblePalettes.defaultOutgoingText
        }
    }

    override fun getInboxIcon(): Int {
        return R.drawable.inbox_beeper_16px
    }

    override fun getListIcon(): Int {
        return R.drawable.ic_app_beeper
    }

    override fun getSearchIcon(): Int {
        return R.drawable.search_beeper_24px
    }

    override fun getAppIcon(): Int {
        return R.drawable.ic_app_beeper
    }

    override fun getIconPadding(): Int {
        return R.drawable.network_icon_beeper
    }
}
