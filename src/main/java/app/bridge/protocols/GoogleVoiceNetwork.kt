/*
 * Describes the Google Voice network: a stored single-entry capability map for images, a
 * one-protocol feature table, and constants for its name, id and icons. Its three composable
 * colors are not its own but are read from GoogleChatBridge, while its bubble scheme comes from
 * the sepia palette. Both tables are built once when the object is first used and are then
 * returned unchanged by getFeatures and getCapabilities.
 */
package app.bridge.protocols

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import kotlinx.collections.immutable.ImmutableMap
import kotlinx.collections.immutable.persistentMapOf
import app.theme3.NetworkBubblePalettes
import app.theme3.NetworkMessageBubbleColors

object GoogleVoiceNetwork : BridgeSpec {

    val brandColors = NetworkBubblePalettes.sepiaBubbleColors

    /**
     * Only images are listed, in four MIME types that are all FullySupported, with captions of up
     * to 160. The maxSize of 2097152 is 2 × 1024 × 1024. Video, audio and other message types have
     * no entry in this map at all.
     */
    val messageCapabilities: ImmutableMap<CapabilityMsgType, FileFeatures> = persistentMapOf(
        CapabilityMsgType.Image to FileFeatures(
            mimeTypes = mapOf(
                "image/jpeg" to CapabilitySupportLevel.FullySupported,
                "image/png" to CapabilitySupportLevel.FullySupported,
                "image/bmp" to CapabilitySupportLevel.FullySupported,
                "image/tiff" to CapabilitySupportLevel.FullySupported
            ),
            caption = CapabilitySupportLevel.FullySupported,
            maxCaptionLength = 160,
            maxSize = 2097152L
        )
    )

    /**
     * The only protocol key is GOOGLE_VOICE. RemoveMessage is given null here, as in the Instagram
     * spec, while the iMessage Go variant passes a number.
     */
    val protocolFeatures: ImmutableMap<BridgeProtocol, FeatureSet> = persistentMapOf(
        BridgeProtocol.GOOGLE_VOICE to FeatureSet(
            BridgeFeature.MessageSendStatus,
            BridgeFeature.RemoveMessage(null)
        )
    )

    override fun getNetworkId(): String = "gvoice"

    override fun getAppIcon(): Int = R.drawable.ic_app_gvoice

    override fun getDisplayName(): String = "Google Voice"

    override fun getInboxIcon(): Int = R.drawable.ic_gvoice_network_24

    override fun getIconPadding(): Int = R.drawable.network_icon_gchat

    override fun getSearchIcon(): Int = R.drawable.ic_gvoice_network_24

    override fun getListIcon(): Int = R.drawable.ic_app_gvoice

    override fun getFeatures(): ImmutableMap<BridgeProtocol, FeatureSet> = protocolFeatures

    override fun getCapabilities(): ImmutableMap<CapabilityMsgType, FileFeatures> = messageCapabilities

    /**
     * All three colors delegate at composition time, so changing GoogleChatBridge's colors changes
     * this network's colors too.
     */
    @Composable
    override fun getAccentColor(): Color = GoogleChatBridge.getAccentColor()

    @Composable
    override fun getSecondaryColor(): Color = GoogleChatBridge.getSecondaryColor()

    @Composable
    override fun getBorderColor(): Color = GoogleChatBridge.getBorderColor()

    override fun getColorScheme(): NetworkMessageBubbleColors = brandColors

    override fun getMentionKeyword(): String? = null
}
