/*
 * Describes one chat network to the UI: identity strings, feature sets for each protocol, optional
 * file capabilities, a mention keyword, colors and drawable icons. The default color methods
 * prefer the optional bubble palette. They pick its light variant on non-compact widths and its
 * dark variant on compact ones, and fall back to the spec's own secondary and border colors when
 * no palette is given.
 */
package app.bridge.protocols

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import app.theme3.NetworkMessageBubbleColors
import app.util5.isNotCompactWidth
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import kotlinx.collections.immutable.ImmutableMap

interface BridgeSpec {
    fun getNetworkId(): String
    fun getDisplayName(): String
    /**
     * Returns false when the protocol is missing from getFeatures, not only when the feature is
     * absent from that protocol's set.
     */
    fun supportsFeature(protocol: BridgeProtocol, feature: BridgeFeature): Boolean {
        return getFeatures()[protocol]?.contains(feature) == true
    }

    fun getFeatures(): ImmutableMap<BridgeProtocol, FeatureSet>
    fun getCapabilities(): ImmutableMap<CapabilityMsgType, FileFeatures>?
    fun getMentionKeyword(): String?
    fun getColorScheme(): NetworkMessageBubbleColors? = null

    @Composable
    fun getAccentColor(): Color

    @Composable
    fun getSecondaryColor(): Color

    @Composable
    fun getBorderColor(): Color

    @Composable
    fun getTintColor(): Color {
        return getColorScheme()?.let {
            if (isNotCompactWidth()) it.incomingLight else it.incomingDark
        } ?: getSecondaryColor()
    }

    @Composable
    fun getBadgeColor(): Color {
        return getColorScheme()?.let {
            if (isNotCompactWidth()) it.outgoingLight else it.outgoingDark
        } ?: getBorderColor()
    }

    @Composable
    fun getColor(isOutgoing: Boolean): Color {
        // Outgoing bubbles use the badge color and incoming ones the tint, so both sides share the
        // palette-or-fallback logic above.
        return when (isOutgoing) {
            true -> getBadgeColor()
            false -> getTintColor()
        }
    }

    @Composable
    fun getBrush(isOutgoing: Boolean): SolidColor {
        return SolidColor(value = getColor(isOutgoing))
    }

    @DrawableRes
    fun getInboxIcon(): Int

    @DrawableRes
    fun getListIcon(): Int {
        return getInboxIcon()
    }

    @DrawableRes
    fun getSearchIcon(): Int

    @DrawableRes
    fun getAppIcon(): Int

    fun getIconPadding(): Int = 0
}
