/*
 * Shows a sticker pack in a modal bottom sheet and draws each sticker as a thumbnail cell.
 * StickerPackSheet owns the sheet state and a StickerPackSheetController, which is disposed when
 * the sheet leaves composition, and passes the controller to StickerPackSheetContent.
 * StickerItemContent draws one grid cell and fetches its AttachmentViewModel from Koin, using
 * parameters built by StickerLoader. Passing disabled=true blocks dismissal of the sheet and
 * clicks on stickers.
 */
package com.fenlavel.stickers


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import com.fenlavel.chat.booper.attachments.MediaMetadata
import com.fenlavel.chat.booper.attachments.ThumbnailMetadata
import com.fenlavel.conversation.model.AttachmentViewModel
import com.fenlavel.conversation.ui.components.content.util.ResizeContent
import com.fenlavel.media.sticker.StickerPickerItem
import com.google.android.gms.internal.mlkit_code_scanner.ad_2
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import shared.AvatarContent

@Composable
fun StickerPackSheet(
  pack: ImagePackPreviewPack,
  subtitle: String?,
  title: String,
  onConfirm: () -> Unit,
  onDismiss: () -> Unit,
  onStickerClick: ((StickerPickerItem) -> Unit)?,
  cancelLabel: String? = null,
  onCancel: (() -> Unit)? = null,
  disabled: Boolean = false,
) {
  val context = LocalContext.current
  val currentDisabled = rememberUpdatedState(disabled)
  // The check is remembered once but reads disabled through the updated state, so it always sees
  // the latest value. While disabled, any change to Hidden, such as a swipe down, is refused.
  val confirmSheetValue: (SheetValue) -> Boolean = remember {
    { value -> value != SheetValue.Hidden || !currentDisabled.value }
  }
  val sheetState = rememberModalBottomSheetState(
    skipPartiallyExpanded = true,
    confirmValueChange = confirmSheetValue,
  )
  val controller = remember { StickerPackSheetController() }
  DisposableEffect(controller) {
    onDispose { controller.dispose() }
  }
  // A null subtitle and a blank one both become null.
  val resolvedSubtitle = subtitle?.takeIf { it.isNotBlank() }

  ModalBottomSheet(
    // The sheet cannot be dismissed while disabled.
    onDismissRequest = { if (!disabled) onDismiss() },
    sheetState = sheetState,
  ) {
    StickerPackSheetContent(
      pack,
      title,
      onConfirm,
      disabled,
      cancelLabel,
      onCancel,
      resolvedSubtitle,
      context,
      controller,
      onStickerClick,
    )
  }
}

@Composable
internal fun StickerItemContent(
  item: StickerPickerItem,
  owner: ViewModelStoreOwner,
  itemMinWidth: Float,
  onStickerClick: ((StickerPickerItem) -> Unit)?,
  disabled: Boolean,
) {
  val width = item.width
  val height = item.height
  val mimeType = item.mimeType
  // The view model is scoped to owner's store and keyed by mxcUrl, so each distinct sticker URL
  // gets its own view model and repeated URLs share one.
  val attachmentViewModel = koinViewModel<AttachmentViewModel>(
    qualifier = named("inlineImage"),
    viewModelStoreOwner = owner,
    key = item.mxcUrl,
    parameters = remember(item) { StickerLoader(item) },
  )
  val hasLottie = mimeType == "video/lottie+json"
  val hasVideo = mimeType?.startsWith("video/") == true
  // Lottie JSON has a video/ MIME type but is kept out of the video branch of autoplay.
  val autoplay = ad_2.t(mimeType) || hasVideo && !hasLottie
  // A size is passed only when both dimensions are present; otherwise it is null.
  val size = if (width != null && height != null) {
    Size(width.toFloat(), height.toFloat())
  } else {
    null
  }
  // Each cell's height is capped at the grid's minimum cell width, and the cell is clipped to
  // corners of 12 percent.
  var modifier = Modifier.heightIn(max = itemMinWidth.dp).clip(RoundedCornerShape(12))
  // Without a callback, or while disabled, the cell gets no click handler at all.
  if (onStickerClick != null && !disabled) {
    modifier = modifier.clickable(
      onClick = remember(onStickerClick, item) { StickerClickAction(onStickerClick, item) },
    )
  }
  ResizeContent(
    itemMinWidth.dp,
    attachmentViewModel,
    autoplay,
    true,
    hasVideo,
    modifier,
    size = size,
    thumbnailMetadata = ThumbnailMetadata(
      mediaMetadata = MediaMetadata(
        size = item.size,
        mimeType = item.mimeType,
        width = width?.toLong(),
        height = height?.toLong(),
      ),
      mxcUri = null,
      userAgent = null,
    ),
    isThumbnail = true,
    crossFade = true,
  )
}

/**
 * A function object bound to one item, so the remembered click handler calls back with that
 * sticker.
 */
private class StickerClickAction(
  private val onStickerClick: (StickerPickerItem) -> Unit,
  private val item: StickerPickerItem,
) : () -> Unit {
  override fun invoke() {
    onStickerClick(item)
  }
}

/**
 * Supplies the view model's parameters for one sticker URL, passing no width.
 */
private class StickerLoader(
  private val item: StickerPickerItem,
) : () -> ParametersHolder {
  override fun invoke(): ParametersHolder = AvatarContent.loadSticker(
    mxcUri = item.mxcUrl,
    width = null,
  )
}
