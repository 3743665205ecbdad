/*
 * Describes one bridged chat network as a BridgeSpec singleton: a fixed display name, network id,
 * drawable resources, a bubble palette and a per-protocol feature table, plus three colors that
 * are chosen at composition time. Callers get the protocol-specific FeatureSet through
 * getFeatures. There are no file-type rules here, because getCapabilities returns null.
 */
package app.bridge.protocols

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import app.theme3.NetworkBubblePalettes
import app.theme3.NetworkMessageBubbleColors
import app.util5.isNotCompactWidth

object GoogleMessagesNetwork : BridgeSpec {

    val brandColors = NetworkBubblePalettes.sandBubbleColors

    /**
     * Keyed by protocol variant. RCS gets Reply but no captioned media, SMS gets the reverse, and
     * the plain GOOGLE_MESSAGES entry keeps only send status and reactions. A protocol that is not
     * a key here has no feature set from this spec.
     */
    val protocolFeatures: ImmutableMap<BridgeProtocol, FeatureSet> = persistentMapOf(
        BridgeProtocol.GMESSAGE_RCS to FeatureSet(
            BridgeFeature.MessageSendStatus,
            BridgeFeature.React(),
            BridgeFeature.Reply,
            BridgeFeature.SendVoice
        ),
        BridgeProtocol.GMESSAGE_SMS to FeatureSet(
            BridgeFeature.MessageSendStatus,
            BridgeFeature.SendCaptionedMedia,
            BridgeFeature.React(),
            BridgeFeature.SendVoice
        ),
        BridgeProtocol.GOOGLE_MESSAGES to FeatureSet(
            BridgeFeature.MessageSendStatus,
            BridgeFeature.React()
        )
    )

    /**
     * Each color getter is composable, so it can only be called from composition. When
     * isNotCompactWidth() is true it returns the regular palette entry; when false it returns the
     * Compact one.
     */
    @Composable
    override fun getAccentColor(): Color = if (isNotCompactWidth()) {
        NetworkBubblePalettes.googleMessagesAccent
    } else {
        NetworkBubblePalettes.googleMessagesAccentCompact
    }

    @Composable
    override fun getSecondaryColor(): Color = if (isNotCompactWidth()) {
        NetworkBubblePalettes.googleMessagesSecondary
    } else {
        NetworkBubblePalettes.googleMessagesSecondaryCompact
    }

    @Composable
    override fun getBorderColor(): Color = if (isNotCompactWidth()) {
        NetworkBubblePalettes.googleMessagesBorder
    } else {
        NetworkBubblePalettes.googleMessagesBorderCompact
    }

    /**
     * Unlike the three getters above, the bubble scheme does not depend on width and is always the
     * sand palette.
     */
    override fun getColorScheme(): NetworkMessageBubbleColors = brandColors

    override fun getAppIcon(): Int = R.drawable.ic_app_gmessages

    override fun getDisplayName(): String = "Google Messages"

    override fun getNetworkId(): String = "gmessages"

    override fun getInboxIcon(): Int = R.drawable.inbox_rcs_16px

    override fun getIconPadding(): Int = R.drawable.network_icon_rcs

    override fun getSearchIcon(): Int = R.drawable.search_rcs_24px

    override fun getListIcon(): Int = R.drawable.ic_app_gmessages

    override fun getFeatures(): ImmutableMap<BridgeProtocol, FeatureSet> = protocolFeatures

    /**
     * Returns null rather than an empty map, so this spec supplies no per-message-type file
     * limits.
     */
    override fun getCapabilities(): ImmutableMap<CapabilityMsgType, FileFeatures>? = null

    override fun getMentionKeyword(): String? = null
}
