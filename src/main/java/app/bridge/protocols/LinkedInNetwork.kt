/*
 * Describes LinkedIn to the bridge layer as a stateless BridgeSpec singleton. It supplies drawable
 * ids and names, one FeatureSet, a table of file limits for each message type, and three
 * composable colors. getFeatures and getCapabilities are functions, so each call builds a new
 * persistent map instead of returning a cached one. The two private limits are read when those
 * calls run, after the object is initialized.
 */
package app.bridge.protocols

import app.theme3.NetworkBubblePalettes.brandColor
import app.theme3.NetworkBubblePalettes.dynamicIncomingText
import app.theme3.NetworkBubblePalettes.dynamicIncomingTint
import app.theme3.NetworkBubblePalettes.dynamicLinkTint
import app.theme3.NetworkBubblePalettes.dynamicOutgoingText
import app.theme3.NetworkBubblePalettes.dynamicOutgoingTint
import app.theme3.NetworkBubblePalettes.dynamicSurfaceTint
import app.util.isNotCompactWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import kotlinx.collections.immutable.persistentMapOf

internal object LinkedInNetwork : BridgeSpec {
  override fun getSearchIcon(): Int = R.drawable.search_linkedin_24px
  override fun getDisplayName(): String = "LinkedIn"
  override fun getIconPadding(): Int = R.drawable.network_icon_linkedin
  /**
   * Only BridgeProtocol.LINKEDIN is mapped, so a lookup with any other protocol key finds nothing
   * here. The set has no Reply or Edit entry.
   */
  override fun getFeatures() = persistentMapOf(
      BridgeProtocol.LINKEDIN to FeatureSet(
        BridgeFeature.React(),
        BridgeFeature.SendVoice,
        BridgeFeature.RemoveMessage(),
        BridgeFeature.Mention,
        BridgeFeature.SelfMention,
      ),
  )
  override fun getListIcon(): Int = R.drawable.ic_app_linkedin
  override fun getInboxIcon(): Int = R.drawable.inbox_linkedin_16px
  override fun getMentionKeyword(): String? = null
  /**
   * 2147483648 bytes is 2 × 1024³ (2 GiB), one past Int.MAX_VALUE, so it only fits in a Long.
   */
  private val maxFileSize = 2147483648L
  /**
   * The caption cap shared by every captioned entry below. Sticker sets no caption fields and
   * keeps the FileFeatures defaults.
   */
  private val maxCaptionLength = 1024
  override fun getCapabilities() = persistentMapOf(
    CapabilityMsgType.Image to FileFeatures(
      mimeTypes = mapOf(
        "image/jpeg" to CapabilitySupportLevel.FullySupported,
        "image/png" to CapabilitySupportLevel.PartialSupport,
      ),
      caption = CapabilitySupportLevel.FullySupported,
      maxCaptionLength = maxCaptionLength,
      maxSize = 10L * 1024 * 1024,
    ),
    CapabilityMsgType.Video to FileFeatures(
      mimeTypes = mapOf("video/mp4" to CapabilitySupportLevel.FullySupported),
      caption = CapabilitySupportLevel.FullySupported,
      maxCaptionLength = maxCaptionLength,
      maxSize = maxFileSize,
    ),
    CapabilityMsgType.Audio to FileFeatures(
      mimeTypes = mapOf(
        "audio/mpeg" to CapabilitySupportLevel.FullySupported,
        "audio/mp4" to CapabilitySupportLevel.FullySupported,
      ),
      caption = CapabilitySupportLevel.FullySupported,
      maxCaptionLength = maxCaptionLength,
      maxSize = maxFileSize,
    ),
    CapabilityMsgType.File to FileFeatures(
      mimeTypes = mapOf("*/*" to CapabilitySupportLevel.FullySupported),
      caption = CapabilitySupportLevel.FullySupported,
      maxCaptionLength = maxCaptionLength,
      maxSize = maxFileSize,
    ),
    CapabilityMsgType.GIF to FileFeatures(
      mimeTypes = mapOf(
        "image/gif" to CapabilitySupportLevel.PartialSupport,
        "video/mp4" to CapabilitySupportLevel.FullySupported,
      ),
      caption = CapabilitySupportLevel.FullySupported,
      maxCaptionLength = maxCaptionLength,
      maxSize = maxFileSize,
    ),
    CapabilityMsgType.Sticker to FileFeatures(
      mimeTypes = mapOf("image/webp" to CapabilitySupportLevel.FullySupported),
    ),
    CapabilityMsgType.Voice to FileFeatures(
      mimeTypes = mapOf(
        "audio/ogg" to CapabilitySupportLevel.FullySupported,
        "audio/mpeg" to CapabilitySupportLevel.FullySupported,
        "audio/mp4" to CapabilitySupportLevel.FullySupported,
      ),
      caption = CapabilitySupportLevel.FullySupported,
      maxCaptionLength = maxCaptionLength,
      maxSize = maxFileSize,
    ),
  )
  /**
   * Returns dynamicIncomingTint when isNotCompactWidth is true and dynamicIncomingText otherwise.
   * The secondary and border getters below make the same two-way choice.
   */
  @Composable
  override fun getAccentColor(): Color = if (isNotCompactWidth) dynamicIncomingTint else dynamicIncomingText
  override fun getColorScheme() = brandColor
  override fun getAppIcon(): Int = R.drawable.ic_app_linkedin
  override fun getNetworkId(): String = "linkedin"
  @Composable
  override fun getSecondaryColor(): Color = if (isNotCompactWidth) dynamicSurfaceTint else dynamicLinkTint
  @Composable
  override fun getBorderColor(): Color = if (isNotCompactWidth) dynamicOutgoingTint else dynamicOutgoingText
}
