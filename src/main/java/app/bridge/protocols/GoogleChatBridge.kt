package app.bridge.protocols

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.bridge.protocols.BridgeFeature.*
import app.theme3.NetworkBubblePalettes
import app.theme3.NetworkMessageBubbleColors
import app.util.isNotCompactWidth
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures

object GoogleChatBridge : BridgeSpec {

    override val networkId: String
        get() = "googlechat"

    private val brand = NetworkBubblePalettes.sepiaBubbleColors

    override val displayName: String
        get() = "Google Chat"

    override val listIcon: Int
        get() = R.drawable.ic_app_gchat

    override val appIcon: Int
        get() = R.drawable.ic_app_gchat

    override val searchIcon: Int
        get() = R.drawable.search_gchat_24px

    override val inboxIcon: Int
        get() = R.drawable.inbox_gchat_16px

    override val iconPadding: Int
        get() = R.drawable.network_icon_gchat

    override val features: kp.f_2<BridgeProtocol, FeatureSet>
        get() = featuresByProtocol

    /**
     * Only GOOGLE_CHAT is keyed here. Edit() and RemoveMessage() keep null limits, which means no
     * time window, unlike Facebook Go's 900-second edit limit.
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

    /**
     * Null means this network has no room-wide mention keyword.
     */
    override val mentionKeyword: String? = null

    /**
     * Null instead of an empty map, so readers of this nullable property must handle the
     * undeclared case themselves.
     */
    override val capabilities: kp.f_2<CapabilityMsgType, FileFeatures>? = null

    /**
     * Wide layouts use the high-contrast tint and compact ones the text color. The method must be
     * called from composition.
     */
    @Composable
    override fun accentColor(): Color {
        return if (isNotCompactWidth()) {
            NetworkBubblePalettes.highContrastIncomingTint
        } else {
            NetworkBubblePalettes.highContrastIncomingText
        }
    }

    @Composable
    override fun secondaryColor(): Color {
        return if (isNotCompactWidth()) {
            NetworkBubblePalettes.highContrastSurfaceTint
        } else {
            NetworkBubblePalettes.highContrastLinkTint
        }
    }

    @Composable
    override fun borderColor(): Color {
        return if (isNotCompactWidth()) {
            NetworkBubblePalettes.highContrastOutgoingTint
        } else {
            NetworkBubblePalettes.highContrastOutgoingText
        }
    }

    override val colorScheme: NetworkMessageBubbleColors
        get() = brand
}
