/*
 * Describes the Google Chat network with a single BridgeProtocol, GOOGLE_CHAT, whose FeatureSet is
 * built once when the object initializes. Unlike FacebookBridge, it returns null for both the
 * mention keyword and the capability map. Its three @Composable color getters pick high-contrast
 * palette colors by the result of isNotCompactWidth().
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
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures

object GoogleChatBridge : BridgeSpec {

    override fun getNetworkId(): String =
        "googlechat"

    /**
     * Palette returned by getColorScheme; the composable color getters read high-contrast colors
     * instead.
     */
    private val brand = NetworkBubblePalettes.sepiaBubbleColors

    override fun getDisplayName(): String =
        "Google Chat"

    override fun getListIcon(): Int =
        R.drawable.ic_app_gchat

    override fun getAppIcon(): Int =
        R.drawable.ic_app_gchat

    override fun getSearchIcon(): Int =
        R.drawable.search_gchat_24px

    override fun getInboxIcon(): Int =
        R.drawable.inbox_gchat_16px

    override fun getIconPadding(): Int =
        R.drawable.network_icon_gchat

    override fun getFeatures(): kotlinx.collections.immutable.ImmutableMap<BridgeProtocol, FeatureSet> =
        featuresByProtocol

    /**
     * Edit() and RemoveMessage() keep their default null limits, so editing and removal have no
     * time window here, unlike FacebookBridge's 900-second edit limit. There is no SendVoice or
     * Stickers entry.
     */
    private val featuresByProtocol = kp.a_2.c(
        BridgeProtocol.GOOGLE_CHAT to FeatureSet(
            MessageSendStatus,
            React(),
            Reply,
            Edit(),
            RemoveMessage(),
            Mention
        )
    )

    override fun getMentionKeyword(): String? = null

    /**
     * Null rather than an empty map, so callers of this nullable return type get no per-type MIME,
     * caption or size rules for this network.
     */
    override fun getCapabilities(): kotlinx.collections.immutable.ImmutableMap<CapabilityMsgType, FileFeatures>? = null

    /**
     * Incoming tint when isNotCompactWidth() is true, otherwise the incoming text color.
     */
    @Composable
    override fun getAccentColor(): Color {
        return if (isNotCompactWidth()) {
            NetworkBubblePalettes.highContrastIncomingTint
        } else {
            NetworkBubblePalettes.highContrastIncomingText
        }
    }

    /**
     * Surface tint when wide, otherwise the link tint.
     */
    @Composable
    override fun getSecondaryColor(): Color {
        return if (isNotCompactWidth()) {
            NetworkBubblePalettes.highContrastSurfaceTint
        } else {
            NetworkBubblePalettes.highContrastLinkTint
        }
    }

    /**
     * Outgoing tint when wide, otherwise the outgoing text color.
     */
    @Composable
    override fun getBorderColor(): Color {
        return if (isNotCompactWidth()) {
            NetworkBubblePalettes.highContrastOutgoingTint
        } else {
            NetworkBubblePalettes.highContrastOutgoingText
        }
    }

    override fun getColorScheme(): NetworkMessageBubbleColors =
        brand
}
