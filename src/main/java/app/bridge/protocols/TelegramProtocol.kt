/*
 * Describes the Telegram bridge for the app: which chat actions it supports, which media types and
 * sizes each message kind accepts, and which drawables, names and colors represent it. Callers
 * reach all of it through BridgeSpec overrides on one object, and the only stored values are three
 * private constants read by getCapabilities and getColorScheme. The feature and capability maps
 * are built fresh on each call, while the three composable color getters pick a palette entry from
 * isNotCompactWidth.
 */
package app.bridge.protocols

import androidx.compose.runtime.Composable
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentMapOf
import app.theme3.NetworkBubblePalettes.darkBubbleColors
import app.theme3.NetworkBubblePalettes.lightDividerTint
import app.theme3.NetworkBubblePalettes.lightErrorTint
import app.theme3.NetworkBubblePalettes.lightInfoTint
import app.theme3.NetworkBubblePalettes.lightShadowTint
import app.theme3.NetworkBubblePalettes.lightSuccessTint
import app.theme3.NetworkBubblePalettes.lightWarnTint
import app.util.isNotCompactWidth

object TelegramProtocol : BridgeSpec {
    /**
     * Holds one key, BridgeProtocol.TELEGRAM, so a lookup under any other protocol returns null.
     * Only this network passes React an explicit emoji list, and the list keeps the order written.
     */
    override fun getFeatures(): ImmutableMap<BridgeProtocol, FeatureSet> = persistentMapOf(
        BridgeProtocol.TELEGRAM to FeatureSet(
            BridgeFeature.MessageSendStatus,
            BridgeFeature.React(
                emojis = persistentListOf(
                    "👍", "👎", "❤\uFE0F", "\uD83D\uDD25", "\uD83E\uDD70", "\uD83D\uDC4F", "\uD83D\uDE01",
                    "\uD83E\uDD14", "\uD83E\uDD2F", "\uD83D\uDE31", "\uD83E\uDD2C", "\uD83D\uDE22", "\uD83C\uDF89",
                    "\uD83E\uDD29", "\uD83E\uDD2E", "\uD83D\uDCA9", "\uD83D\uDE4F", "\uD83D\uDC4C", "\uD83D\uDD4A\uFE0F",
                    "\uD83E\uDD21", "\uD83E\uDD71", "\uD83E\uDD74", "\uD83D\uDE0D", "\uD83D\uDC33",
                    "❤\uFE0F\u200D\uD83D\uDD25", "\uD83C\uDF1A", "\uD83C\uDF2D", "\uD83D\uDCAF", "\uD83E\uDD23", "⚡",
                    "\uD83C\uDF4C", "\uD83C\uDFC6", "\uD83D\uDC94", "\uD83E\uDD28", "\uD83D\uDE10", "\uD83C\uDF53",
                    "\uD83C\uDF7E", "\uD83D\uDC8B", "\uD83D\uDD95", "\uD83D\uDE08", "\uD83D\uDE34", "\uD83D\uDE2D",
                    "\uD83E\uDD13", "\uD83D\uDC7B", "\uD83E\uDDD1\u200D\uD83D\uDCBB", "\uD83D\uDC40", "\uD83C\uDF83",
                    "\uD83D\uDE48", "\uD83D\uDE07", "\uD83D\uDE28", "\uD83E\uDD1D", "✍\uFE0F",
                    "\uD83E\uDD17", "\uD83E\uDEE1", "\uD83C\uDF85", "\uD83C\uDF84", "⛄", "\uD83D\uDC85", "\uD83E\uDD2A",
                    "\uD83D\uDDFF", "\uD83C\uDD92", "\uD83D\uDC98", "\uD83D\uDE49", "\uD83E\uDD84", "\uD83D\uDE18",
                    "\uD83D\uDC8A", "\uD83D\uDE4A", "\uD83D\uDE0E", "\uD83D\uDC7E", "\uD83E\uDD37\u200D♂\uFE0F",
                    "\uD83E\uDD37", "\uD83E\uDD37\u200D♀\uFE0F", "\uD83D\uDE21"
                )
            ),
            BridgeFeature.Reply,
            BridgeFeature.Edit(),
            BridgeFeature.SendVoice,
            BridgeFeature.RemoveMessage(),
            BridgeFeature.ShareLocation,
            BridgeFeature.SendCaptionedMedia,
            BridgeFeature.Mention,
            BridgeFeature.SelfMention,
            BridgeFeature.Stickers
        )
    )

    /**
     * Evaluated once when the object is first initialized, then returned unchanged by
     * getColorScheme.
     */
    private val colors = darkBubbleColors
    /**
     * The 2L makes the whole product Long: 2 × 1024 × 1024 × 1024 = 2,147,483,648 bytes, one more
     * than Int.MAX_VALUE, so plain Int arithmetic here would overflow. Used by every capability
     * entry except Image and Sticker.
     */
    private val maxFileSize = 2L * 1024 * 1024 * 1024
    /**
     * Caption limit given to every capability entry except Sticker, which passes only its MIME
     * map.
     */
    private val maxCaptionLength = 1024

    /**
     * Returns network_icon_telegram, a different drawable from the ic_app_telegram that
     * getListIcon and getAppIcon share.
     */
    override fun getIconPadding() = R.drawable.network_icon_telegram
    override fun getListIcon() = R.drawable.ic_app_telegram
    override fun getAppIcon() = R.drawable.ic_app_telegram
    override fun getInboxIcon() = R.drawable.inbox_telegram_16px
    override fun getSearchIcon() = R.drawable.search_telegram_24px
    /**
     * Image gets its own 10L × 1024 × 1024 = 10,485,760-byte limit instead of maxFileSize. One
     * MIME string can sit under several kinds: image/gif is PartialSupport under both Image and
     * GIF, and video/mp4 appears under Video and GIF, so a support check must name the message
     * kind as well as the type. Sticker passes only its map, leaving the other FileFeatures
     * parameters at their declared defaults.
     */
    override fun getCapabilities(): ImmutableMap<CapabilityMsgType, FileFeatures> = persistentMapOf(
        CapabilityMsgType.Image to FileFeatures(
            mapOf(
                "image/jpeg" to CapabilitySupportLevel.FullySupported,
                "image/png" to CapabilitySupportLevel.PartialSupport,
                "image/gif" to CapabilitySupportLevel.PartialSupport,
            ),
            CapabilitySupportLevel.FullySupported,
            maxCaptionLength,
            10L * 1024 * 1024
        ),
        CapabilityMsgType.Video to FileFeatures(
            mapOf(
                "video/mp4" to CapabilitySupportLevel.FullySupported,
            ),
            CapabilitySupportLevel.FullySupported,
            maxCaptionLength,
            maxFileSize
        ),
        CapabilityMsgType.Audio to FileFeatures(
            mapOf(
                "audio/mpeg" to CapabilitySupportLevel.FullySupported,
                "audio/mp4" to CapabilitySupportLevel.FullySupported,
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
        CapabilityMsgType.GIF to FileFeatures(
            mapOf(
                "image/gif" to CapabilitySupportLevel.PartialSupport,
                "video/mp4" to CapabilitySupportLevel.FullySupported,
            ),
            CapabilitySupportLevel.FullySupported,
            maxCaptionLength,
            maxFileSize
        ),
        CapabilityMsgType.Sticker to FileFeatures(
            mapOf(
                "image/webp" to CapabilitySupportLevel.FullySupported,
            ),
        ),
        CapabilityMsgType.Voice to FileFeatures(
            mapOf(
                "audio/ogg" to CapabilitySupportLevel.FullySupported,
                "audio/mpeg" to CapabilitySupportLevel.FullySupported,
                "audio/mp4" to CapabilitySupportLevel.FullySupported,
            ),
            CapabilitySupportLevel.FullySupported,
            maxCaptionLength,
            maxFileSize
        ),
    )
    /**
     * Returns the darkBubbleColors palette stored in colors.
     */
    override fun getColorScheme() = colors
    override fun getDisplayName() = "Telegram"
    /**
     * Declared nullable and always null for this network.
     */
    override fun getMentionKeyword(): String? = null
    override fun getNetworkId() = "telegram"

    /**
     * Composable, so it can only be called during composition; returns lightInfoTint when
     * isNotCompactWidth is true and lightShadowTint otherwise, and the next two getters follow the
     * same rule with their own pairs.
     */
    @Composable
    override fun getAccentColor() = if (isNotCompactWidth) lightInfoTint else lightShadowTint

    @Composable
    override fun getSecondaryColor() = if (isNotCompactWidth) lightSuccessTint else lightWarnTint

    /**
     * lightDividerTint on non-compact widths, lightErrorTint otherwise.
     */
    @Composable
    override fun getBorderColor() = if (isNotCompactWidth) lightDividerTint else lightErrorTint
}
