/*
 * Describes Slack, under the slackgo network id, to the bridge layer as a stateless BridgeSpec
 * singleton. It gives one FeatureSet, a capability table that applies one size cap and one caption
 * cap to every entry, and composable colors chosen by width. Return types here are inferred from
 * the expressions, so the icon getters return Int and the name getters String. Each call to
 * getFeatures or getCapabilities builds a new persistent map.
 */
package app.bridge.protocols

import app.theme3.NetworkBubblePalettes.slackAccent
import app.theme3.NetworkBubblePalettes.slackAccentCompact
import app.theme3.NetworkBubblePalettes.slackBorder
import app.theme3.NetworkBubblePalettes.slackBorderCompact
import app.theme3.NetworkBubblePalettes.slackBrandColor
import app.theme3.NetworkBubblePalettes.slackSecondary
import app.theme3.NetworkBubblePalettes.slackSecondaryCompact
import app.util.isNotCompactWidth
import androidx.compose.runtime.Composable
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import java.time.Duration
import kotlinx.collections.immutable.persistentMapOf

internal object SlackGoNetwork : BridgeSpec {
    /**
     * Only BridgeProtocol.SLACK_GO is mapped. MatrixThreads is built with preferOverReplies =
     * true, and no Reply feature is listed, so threads are the only reply-like option this set
     * offers.
     */
    override fun getFeatures() = persistentMapOf(
            BridgeProtocol.SLACK_GO to FeatureSet(
                    BridgeFeature.MessageSendStatus,
                    BridgeFeature.React(),
                    BridgeFeature.Edit(),
                    BridgeFeature.SendVoice,
                    BridgeFeature.RemoveMessage(),
                    BridgeFeature.MatrixThreads(preferOverReplies = true),
                    BridgeFeature.Mention,
                    BridgeFeature.SelfMention,
            )
    )

    override fun getDisplayName() = "Slack"
    override fun getNetworkId() = "slackgo"
    override fun getMentionKeyword() = "@channel"
    override fun getSearchIcon() = R.drawable.search_slack_24px
    override fun getIconPadding() = R.drawable.network_icon_slack
    override fun getListIcon() = R.drawable.ic_app_slack
    override fun getInboxIcon() = R.drawable.inbox_slack_16px
    /**
     * slackBrandColor from the shared palettes serves as this network's color scheme.
     */
    override fun getColorScheme() = slackBrandColor
    override fun getAppIcon() = R.drawable.ic_app_slack

    /**
     * A caption cap of 40,000 characters, applied as maxCaptionLength by all six capability
     * entries.
     */
    private val maxTextLength = 40_000
    /**
     * 1_000_000_000 bytes is a decimal gigabyte, about 953.7 MiB. All six capability entries use
     * it as maxSize.
     */
    private val maxFileSize = 1_000_000_000L

    override fun getCapabilities() = persistentMapOf(
            CapabilityMsgType.Image to FileFeatures(
                    mimeTypes = mapOf(
                            "image/jpeg" to CapabilitySupportLevel.FullySupported,
                            "image/png" to CapabilitySupportLevel.FullySupported,
                            "image/gif" to CapabilitySupportLevel.FullySupported,
                            "image/webp" to CapabilitySupportLevel.FullySupported,
                    ),
                    caption = CapabilitySupportLevel.FullySupported,
                    maxCaptionLength = maxTextLength,
                    maxSize = maxFileSize,
            ),
            CapabilityMsgType.Video to FileFeatures(
                    mimeTypes = mapOf(
                            "video/mp4" to CapabilitySupportLevel.FullySupported,
                            "video/webm" to CapabilitySupportLevel.FullySupported,
                    ),
                    caption = CapabilitySupportLevel.FullySupported,
                    maxCaptionLength = maxTextLength,
                    maxSize = maxFileSize,
            ),
            CapabilityMsgType.Audio to FileFeatures(
                    mimeTypes = mapOf(
                            "audio/mpeg" to CapabilitySupportLevel.FullySupported,
                            "audio/webm" to CapabilitySupportLevel.FullySupported,
                            "audio/wav" to CapabilitySupportLevel.FullySupported,
                    ),
                    caption = CapabilitySupportLevel.FullySupported,
                    maxCaptionLength = maxTextLength,
                    maxSize = maxFileSize,
            ),
            CapabilityMsgType.File to FileFeatures(
                    mimeTypes = mapOf("*/*" to CapabilitySupportLevel.FullySupported),
                    caption = CapabilitySupportLevel.FullySupported,
                    maxCaptionLength = maxTextLength,
                    maxSize = maxFileSize,
            ),
            CapabilityMsgType.GIF to FileFeatures(
                    mimeTypes = mapOf("image/gif" to CapabilitySupportLevel.FullySupported),
                    caption = CapabilitySupportLevel.FullySupported,
                    maxCaptionLength = maxTextLength,
                    maxSize = maxFileSize,
            ),
            CapabilityMsgType.Voice to FileFeatures(
                    mimeTypes = mapOf(
                            "audio/ogg" to CapabilitySupportLevel.FullySupported,
                            "audio/webm; codecs=opus" to CapabilitySupportLevel.FullySupported,
                    ),
                    caption = CapabilitySupportLevel.FullySupported,
                    maxCaptionLength = maxTextLength,
                    maxSize = maxFileSize,
                    maxDuration = Duration.ofMinutes(5).seconds.toInt(),
            ),
    )

    /**
     * Returns slackAccent when isNotCompactWidth is true and slackAccentCompact otherwise. The
     * secondary and border getters pair their regular and Compact palette values the same way.
     */
    @Composable
    override fun getAccentColor() = if (isNotCompactWidth) slackAccent else slackAccentCompact

    @Composable
    override fun getSecondaryColor() = if (isNotCompactWidth) slackSecondary else slackSecondaryCompact

    @Composable
    override fun getBorderColor() = if (isNotCompactWidth) slackBorder else slackBorderCompact
}
