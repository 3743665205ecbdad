/*
 * Describes the iMessage network, which has four protocol variants with very different feature
 * sets. Unlike the other specs it defines no brandColors and does not override getColorScheme. Its
 * colors switch on isNotCompactWidth() between regular and Compact palette entries, and it
 * supplies no capability map.
 */
package app.bridge.protocols

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import app.theme3.NetworkBubblePalettes
import app.util5.isNotCompactWidth

object IMessageNetwork : BridgeSpec {

    /**
     * IMESSAGE_NOSIP and IMESSAGE_GO pass the same six fixed reaction strings to React, instead of
     * calling React() with no arguments, so a change to one list must be copied to the other.
     * IMESSAGE_SMS carries send status only, and IMESSAGE_GO_SMS adds voice and mentions but has
     * no reactions or replies. IMESSAGE_GO is the only variant in this map with Edit,
     * RemoveMessage and MatrixThreads, and its numeric limits are passed as constructor arguments.
     */
    val protocolFeatures: ImmutableMap<BridgeProtocol, FeatureSet> = persistentMapOf(
        BridgeProtocol.IMESSAGE_NOSIP to FeatureSet(
            BridgeFeature.MessageSendStatus,
            BridgeFeature.React(
                persistentListOf(
                    "\u2764\ufe0f", "\ud83d\udc4d\ufe0f", "\ud83d\udc4e\ufe0f", "\ud83d\ude02",
                    "\u203c\ufe0f", "\u2753\ufe0f"
                )
            ),
            BridgeFeature.Reply,
            BridgeFeature.SendCaptionedMedia,
            BridgeFeature.Mention
        ),
        BridgeProtocol.IMESSAGE_SMS to FeatureSet(BridgeFeature.MessageSendStatus),
        BridgeProtocol.IMESSAGE_GO to FeatureSet(
            BridgeFeature.MessageSendStatus,
            BridgeFeature.React(
                persistentListOf(
                    "\u2764\ufe0f", "\ud83d\udc4d\ufe0f", "\ud83d\udc4e\ufe0f", "\ud83d\ude02",
                    "\u203c\ufe0f", "\u2753\ufe0f"
                )
            ),
            BridgeFeature.Reply,
            BridgeFeature.Edit(900),
            BridgeFeature.SendVoice,
            BridgeFeature.RemoveMessage(120),
            BridgeFeature.SendCaptionedMedia,
            BridgeFeature.MatrixThreads(true),
            BridgeFeature.Mention
        ),
        BridgeProtocol.IMESSAGE_GO_SMS to FeatureSet(
            BridgeFeature.MessageSendStatus,
            BridgeFeature.SendVoice,
            BridgeFeature.Mention
        )
    )

    override fun getNetworkId(): String = "imessage"

    override fun getAppIcon(): Int = R.drawable.ic_app_imessage

    override fun getDisplayName(): String = "iMessage"

    override fun getInboxIcon(): Int = R.drawable.inbox_imc_16px

    override fun getIconPadding(): Int = R.drawable.network_icon_imessage

    override fun getSearchIcon(): Int = R.drawable.search_imc_24px

    override fun getListIcon(): Int = R.drawable.ic_app_imessage

    override fun getFeatures(): ImmutableMap<BridgeProtocol, FeatureSet> = protocolFeatures

    /**
     * Returns null, so no per-message-type file rules are given for any of the four iMessage
     * variants.
     */
    override fun getCapabilities(): ImmutableMap<CapabilityMsgType, FileFeatures>? = null

    /**
     * Uses the same width switch as the other getters: true from isNotCompactWidth() gives
     * iMessageAccent, and false gives the Compact variant.
     */
    @Composable
    override fun getAccentColor(): Color = if (isNotCompactWidth()) {
        NetworkBubblePalettes.iMessageAccent
    } else {
        NetworkBubblePalettes.iMessageAccentCompact
    }

    @Composable
    override fun getSecondaryColor(): Color = if (isNotCompactWidth()) {
        NetworkBubblePalettes.iMessageSecondary
    } else {
        NetworkBubblePalettes.iMessageSecondaryCompact
    }

    @Composable
    override fun getBorderColor(): Color = if (isNotCompactWidth()) {
        NetworkBubblePalettes.iMessageBorder
    } else {
        NetworkBubblePalettes.iMessageBorderCompact
    }

    override fun getMentionKeyword(): String? = null
}
