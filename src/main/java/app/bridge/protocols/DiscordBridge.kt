/*
 * Describes the Discord network for the UI under the DISCORD_GO protocol, with a smaller feature
 * set than the default, no file capability table and "@everyone" as its mention keyword. Unlike
 * DefaultBridge, it returns a non-null bubble palette. The interface's tint and badge colors
 * therefore come from that palette, and getSecondaryColor and getBorderColor are reached only when
 * called directly.
 */
package app.bridge.protocols

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme3.NetworkBubblePalettes
import app.theme3.NetworkMessageBubbleColors
import app.util5.isNotCompactWidth
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import kotlinx.collections.immutable.ImmutableMap
import kp.persistentMapOf

object DiscordBridge : BridgeSpec {
    /**
     * Held as a single instance and returned by getColorScheme.
     */
    private val colorScheme = NetworkBubblePalettes.midnightBubbleColors

    /**
     * Includes MessageSendStatus, which the default set lacks, and leaves out threads, files,
     * location, forwarding, archiving, typing and chat deletion.
     */
    private val features: ImmutableMap<BridgeProtocol, FeatureSet> = persistentMapOf(
        BridgeProtocol.DISCORD_GO to FeatureSet(
            BridgeFeature.MessageSendStatus,
            BridgeFeature.React(),
            BridgeFeature.Reply,
            BridgeFeature.Edit(null),
            BridgeFeature.SendVoice,
            BridgeFeature.RemoveMessage(null),
            BridgeFeature.SendCaptionedMedia,
            BridgeFeature.Mention,
            BridgeFeature.SelfMention
        )
    )

    override fun getNetworkId(): String {
        return "discordgo"
    }

    override fun getDisplayName(): String {
        return "Discord"
    }

    override fun getFeatures(): ImmutableMap<BridgeProtocol, FeatureSet> {
        return features
    }

    /**
     * Returns null rather than an empty map, so callers get no capability table for this network.
     */
    override fun getCapabilities(): ImmutableMap<CapabilityMsgType, FileFeatures>? {
        return null
    }

    override fun getColorScheme(): NetworkMessageBubbleColors {
        return colorScheme
    }

    override fun getMentionKeyword(): String {
        return "@everyone"
    }

    @Composable
    override fun getAccentColor(): Color {
        // Uses the same width split as DefaultBridge, but draws from the sepia shades.
        return if (isNotCompactWidth()) {
            NetworkBubblePalettes.sepiaIncomingTint
        } else {
            NetworkBubblePalettes.sepiaIncomingText
        }
    }

    @Composable
    override fun getSecondaryColor(): Color {
        return if (isNotCompactWidth()) {
            NetworkBubblePalettes.sepiaSurfaceTint
        } else {
            NetworkBubblePalettes.sepiaLinkTint
        }
    }

    @Composable
    override fun getBorderColor(): Color {
        return if (isNotCompactWidth()) {
            NetworkBubblePalettes.sepiaOutgoingTint
        } else {
            NetworkBubblePalettes.sepiaOutgoingText
        }
    }

    override fun getInboxIcon(): Int {
        return R.drawable.inbox_discord_16px
    }

    override fun getListIcon(): Int {
        return R.drawable.ic_app_discord
    }

    override fun getSearchIcon(): Int {
        return R.drawable.search_discord_24px
    }

    override fun getAppIcon(): Int {
        return R.drawable.ic_app_discord
    }

    override fun getIconPadding(): Int {
        return R.drawable.network_icon_discord
    }
}
