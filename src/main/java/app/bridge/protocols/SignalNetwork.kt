/*
 * Describes Signal to the bridge layer as a stateless BridgeSpec singleton. It covers two protocol
 * variants with separate feature sets, plus a capability table and composable colors picked by
 * width. Maps are rebuilt on every getFeatures or getCapabilities call. The two private limits are
 * plain constants read at call time. The composable getters must run inside composition.
 */
package app.bridge.protocols

import app.theme3.NetworkBubblePalettes.seedBlue
import app.theme3.NetworkBubblePalettes.seedBlueAlt
import app.theme3.NetworkBubblePalettes.seedDeepBlue
import app.theme3.NetworkBubblePalettes.seedNavy
import app.theme3.NetworkBubblePalettes.seedPink
import app.theme3.NetworkBubblePalettes.seedWhiteBlue
import app.util.isNotCompactWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.fenlavel.android.R
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel
import com.fenlavel.database.persistent.matrix.rooms.FileFeatures
import java.time.Duration
import kotlinx.collections.immutable.persistentMapOf

internal object SignalNetwork : BridgeSpec {
  override fun getSearchIcon(): Int = R.drawable.search_signal_24px
  override fun getDisplayName(): String = "Signal"
  override fun getIconPadding(): Int = R.drawable.network_icon_signal
  /**
   * LOCAL_SIGNAL gets a strict subset of SIGNAL's features. Both have React, Reply, SendVoice,
   * RemoveMessage, Mention and SelfMention, but only SIGNAL adds MessageSendStatus, Edit,
   * SendCaptionedMedia and Stickers. Code that checks a feature must therefore use the right
   * protocol key.
   */
  override fun getFeatures() = persistentMapOf(
      BridgeProtocol.SIGNAL to FeatureSet(
        BridgeFeature.MessageSendStatus,
        BridgeFeature.React(),
        BridgeFeature.Reply,
        BridgeFeature.SendVoice,
        BridgeFeature.RemoveMessage(),
        BridgeFeature.Edit(),
        BridgeFeature.SendCaptionedMedia,
        BridgeFeature.Mention,
        BridgeFeature.SelfMention,
        BridgeFeature.Stickers,
      ),
      BridgeProtocol.LOCAL_SIGNAL to FeatureSet(
        BridgeFeature.React(),
        BridgeFeature.Reply,
        BridgeFeature.SendVoice,
        BridgeFeature.RemoveMessage(),
        BridgeFeature.Mention,
        BridgeFeature.SelfMention,
      ),
  )
  override fun getListIcon(): Int = R.drawable.ic_app_signal
  override fun getInboxIcon(): Int = R.drawable.inbox_signal_16px
  /**
   * Null means Signal has no room-wide mention keyword.
   */
  override fun getMentionKeyword(): String? = null
  /**
   * 104857600 bytes is 100 × 1024 × 1024 (100 MiB). All seven capability entries use it as
   * maxSize.
   */
  private val maxFileSize = 104857600L
  /**
   * Used only as the caption cap for Image, Video and File. GIF allows captions but sets no length
   * cap, and Audio, Sticker and Voice set none.
   */
  private val maxTextLength = 2000
  /**
   * Caption rules differ by type. Sticker and Voice mark captions Dropped, Audio leaves caption at
   * the FileFeatures default, and the rest are FullySupported. The same MIME type can appear under
   * several keys, for example image/gif under Image, Sticker and GIF, so the message type decides
   * which limits apply.
   */
  override fun getCapabilities() = persistentMapOf(
    CapabilityMsgType.Image to FileFeatures(
      mimeTypes = mapOf(
        "image/gif" to CapabilitySupportLevel.FullySupported,
        "image/png" to CapabilitySupportLevel.FullySupported,
        "image/jpeg" to CapabilitySupportLevel.FullySupported,
        "image/webp" to CapabilitySupportLevel.FullySupported,
        "image/bmp" to CapabilitySupportLevel.FullySupported,
      ),
      caption = CapabilitySupportLevel.FullySupported,
      maxCaptionLength = maxTextLength,
      maxSize = maxFileSize,
    ),
    CapabilityMsgType.Video to FileFeatures(
      mimeTypes = mapOf(
        "video/mp4" to CapabilitySupportLevel.FullySupported,
        "video/ogg" to CapabilitySupportLevel.FullySupported,
        "video/webm" to CapabilitySupportLevel.FullySupported,
      ),
      caption = CapabilitySupportLevel.FullySupported,
      maxCaptionLength = maxTextLength,
      maxSize = maxFileSize,
    ),
    CapabilityMsgType.Audio to FileFeatures(
      mimeTypes = mapOf(
        "audio/aac" to CapabilitySupportLevel.FullySupported,
        "audio/mpeg" to CapabilitySupportLevel.FullySupported,
      ),
      maxSize = maxFileSize,
    ),
    CapabilityMsgType.File to FileFeatures(
      mimeTypes = mapOf("*/*" to CapabilitySupportLevel.FullySupported),
      caption = CapabilitySupportLevel.FullySupported,
      maxCaptionLength = maxTextLength,
      maxSize = maxFileSize,
    ),
    CapabilityMsgType.Sticker to FileFeatures(
      mimeTypes = mapOf(
        "image/webp" to CapabilitySupportLevel.FullySupported,
        "image/png" to CapabilitySupportLevel.FullySupported,
        "image/apng" to CapabilitySupportLevel.FullySupported,
        "image/gif" to CapabilitySupportLevel.FullySupported,
      ),
      caption = CapabilitySupportLevel.Dropped,
      maxSize = maxFileSize,
    ),
    CapabilityMsgType.Voice to FileFeatures(
      mimeTypes = mapOf(
        "audio/aac" to CapabilitySupportLevel.FullySupported,
        "audio/ogg" to CapabilitySupportLevel.FullySupported,
      ),
      caption = CapabilitySupportLevel.Dropped,
      maxSize = maxFileSize,
      maxDuration = Duration.ofHours(1L).seconds.toInt(),
    ),
    CapabilityMsgType.GIF to FileFeatures(
      mimeTypes = mapOf(
        "image/gif" to CapabilitySupportLevel.FullySupported,
        "video/mp4" to CapabilitySupportLevel.FullySupported,
      ),
      caption = CapabilitySupportLevel.FullySupported,
      maxSize = maxFileSize,
    ),
  )

  /**
   * Returns seedWhiteBlue when isNotCompactWidth is true and seedNavy otherwise. The secondary and
   * border getters below use the same switch with their own palette pairs.
   */
  @Composable
  override fun getAccentColor(): Color = if (isNotCompactWidth) seedWhiteBlue else seedNavy

  override fun getAppIcon(): Int = R.drawable.ic_app_signal
  override fun getNetworkId(): String = "signal"

  @Composable
  override fun getSecondaryColor(): Color = if (isNotCompactWidth) seedPink else seedDeepBlue

  @Composable
  override fun getBorderColor(): Color = if (isNotCompactWidth) seedBlue else seedBlueAlt
}
