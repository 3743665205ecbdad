/*
 * Draws the composer's attachment picker as one horizontally scrollable row of square cards, one
 * per attachment kind, each passing its tap to a callback the caller supplies.
 * AttachmentSelectorPanel decides which cards appear and which look selected by checking the
 * AttachmentSelectorState subtype; only the GIF, emoji and sticker cards can be highlighted.
 * InputCard controls how one card looks: it animates its colors toward a selected or unselected
 * pair and gives haptic feedback after the callback. The panel keeps no state except its scroll
 * position, so the selection changes only when the caller passes a new state.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.attachments

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import com.fenlavel.designsystem.utils.localAdvancedHapticFeedback

@Composable
fun AttachmentSelectorPanel(
  showStickerPicker: Boolean = false,
  state: AttachmentSelectorState,
  onPickGIFClicked: () -> Unit,
  onPickPhotoClicked: () -> Unit,
  onPickFileClicked: () -> Unit,
  onPickLocationClicked: () -> Unit,
  onPickContactClicked: () -> Unit,
  onPickEmojiClicked: () -> Unit,
  onStickerClicked: () -> Unit,
) {
  // Remembered across recompositions, so the row keeps its scroll offset when the state changes
  // and the cards recolor.
  val scrollState = rememberScrollState()
  Box(
    modifier =
    Modifier
      .fillMaxSize()
      .background(MaterialTheme.colorScheme.surface),
  ) {
    // The row scrolls horizontally, so cards keep their fixed size and run off-screen instead of
    // shrinking.
    Row(
      modifier =
      Modifier
        .fillMaxSize()
        .horizontalScroll(scrollState)
        .align(Alignment.TopCenter)
        .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp),
      verticalAlignment = Alignment.Top,
    ) {
      InputCard(
        icon = painterResource(R.drawable.ic_photo),
        label = stringResource(R.string.composer_photos_button),
        onClick = onPickPhotoClicked,
      )

      InputCard(
        icon = painterResource(R.drawable.ic_file),
        label = stringResource(R.string.composer_files_button),
        onClick = onPickFileClicked,
      )

      // Highlighted only while the state is the Gif subtype of Media; any other Media subtype
      // leaves this card unselected.
      InputCard(
        icon = painterResource(R.drawable.ic_gif),
        label = stringResource(R.string.composer_gif_button),
        selected = state is AttachmentSelectorState.Media.Gif,
        onClick = onPickGIFClicked,
      )

      InputCard(
        icon = painterResource(R.drawable.ic_emoji),
        label = stringResource(R.string.composer_emoji_button),
        selected = state is AttachmentSelectorState.Emoji,
        onClick = onPickEmojiClicked,
      )

      InputCard(
        icon = painterResource(R.drawable.ic_location_on_24dp),
        label = stringResource(R.string.attachment_picker_card_location),
        onClick = onPickLocationClicked,
      )

      InputCard(
        icon = painterResource(R.drawable.ic_contact),
        label = stringResource(R.string.composer_contact_button),
        onClick = onPickContactClicked,
      )

      // The sticker card is left out entirely unless the flag is true, and the flag defaults to
      // false, so callers must opt in. When shown, it is the last card in the row.
      if (showStickerPicker) {
        InputCard(
          icon = painterResource(R.drawable.ic_sticker),
          label = stringResource(R.string.composer_sticker_button),
          selected = state is AttachmentSelectorState.Sticker,
          onClick = onStickerClicked,
        )
      }
    }
  }
}

@Composable
fun InputCard(
  icon: Painter,
  label: String,
  selected: Boolean = false,
  onClick: () -> Unit,
) {
  val hapticFeedback = localAdvancedHapticFeedback.current
  // Selected cards swap the color roles. Selected gives an onSurface background with
  // primaryContainer content, and unselected gives secondaryContainer with onSurface content. Both
  // colors animate instead of snapping when selected flips.
  val containerColor by animateColorAsState(
    targetValue =
    if (selected) {
      MaterialTheme.colorScheme.onSurface
    } else {
      MaterialTheme.colorScheme.secondaryContainer
    },
    label = "attachmentSelectorBgColor",
  )

  val contentColor by animateColorAsState(
    targetValue =
    if (selected) {
      MaterialTheme.colorScheme.primaryContainer
    } else {
      MaterialTheme.colorScheme.onSurface
    },
    label = "attachmentSelectorFgColor",
  )

  // The callback runs before the haptic pulse, so if onClick throws, the feedback is skipped.
  Surface(
    onClick = {
      onClick()
      hapticFeedback.perform()
    },
    shape = RoundedCornerShape(10.dp),
    color = containerColor,
    contentColor = contentColor,
  ) {
    Column(
      modifier =
      Modifier
        .size(72.dp)
        .defaultMinSize(minWidth = 64.dp),
      verticalArrangement = Arrangement.Center,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // No content description, because the label text below already names the card for
      // accessibility.
      Icon(painter = icon, contentDescription = null)
      Spacer(modifier = Modifier.height(4.dp))
      Text(
        text = label,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
      )
    }
  }
}

@Preview
@Composable
private fun PreviewAttachmentSelectorMenu() {
  // Uses the Emoji state so the emoji card shows as selected, and leaves showStickerPicker at its
  // default so no sticker card appears.
  BooperTheme {
    AttachmentSelectorPanel(
      state = AttachmentSelectorState.Emoji,
      onPickGIFClicked = {},
      onPickPhotoClicked = {},
      onPickFileClicked = {},
      onPickLocationClicked = {},
      onPickContactClicked = {},
      onPickEmojiClicked = {},
      onStickerClicked = {},
    )
  }
}
