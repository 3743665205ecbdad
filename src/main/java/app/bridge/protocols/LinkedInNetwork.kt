package app.bridge.protocols

import theme.brandColor
import theme.dynamicIncomingText
import theme.dynamicIncomingTint
import theme.dynamicLinkTint
import theme.dynamicOutgoingText
import theme.dynamicOutgoingTint
import theme.dynamicSurfaceTint
import util.isNotCompactWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import kotlinx.collections.immutable.persistentMapOf

internal object LinkedInNetwork : BridgeSpec {
  override val searchIcon: Int = R.drawable.search_linkedin_24px
  override val displayName: String = "LinkedIn"
  override val iconPadding: Int = R.drawable.network_icon_linkedin
  /**
   * Only the LINKEDIN protocol has a feature set here. Replies and edits are not listed.
   */
  override val features = persistentMapOf(
      BridgeProtocol.LINKEDIN to FeatureSet(
        BridgeFeature.React(),
        BridgeFeature.SendVoice,
        BridgeFeature.RemoveMessage(),
        BridgeFeature.Mention,
        BridgeFeature.SelfMention,
      ),
  )
  override val listIcon: Int = R.drawable.ic_app_linkedin
  override val inboxIcon: Int = R.drawable.inbox_linkedin_16px
  /**
   * Null means this network has no group-wide mention keyword.
   */
  override val mentionKeyword: String? = null
  /**
   * 2147483648 is 2^31 bytes (2 GiB), one more than Int.MAX_VALUE, so it must stay a Long. It caps
   * video, audio, file, GIF and voice, but not images.
   */
  private val maxFileSize = 2147483648L
  private val maxCaptionLength = 1024
  /**
   * This is a getter, so every read builds a new map. Images have their own cap of 10 × 1024 ×
   * 1024 = 10,485,760 bytes instead of maxFileSize. PNG images and image/gif under GIF are only
   * partially supported. Sticker gives no caption or size, so it gets whatever FileFeatures
   * defaults to.
   */
  override val capabilities get() = persistentMapOf(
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
  @Composable
  override fun getAccentColor(): Color = if (isNotCompactWidth) dynamicIncomingTint else dynamicIncomingText
  override val colorScheme = brandColor
  override val appIcon: Int = R.drawable.ic_app_linkedin
  override val networkId: String = "linkedin"
  @Composable
  override fun getSecondaryColor(): Color = if (isNotCompactWidth) dynamicSurfaceTint else dynamicLinkTint
  @Composable
  override fun getBorderColor(): Color = if (isNotCompactWidth) dynamicOutgoingTint else dynamicOutgoingText
}
