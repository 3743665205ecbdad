/*
 * Renders the QR-code step of verifying with another device: a title, the QR image built from
 * [data] (or a spinner until it exists) and a stack of action buttons. The image lives in
 * remembered state, and generateQrBitmap is handed that state holder from a coroutine that
 * LaunchedEffect starts. Once the state holds a bitmap, recomposition replaces the spinner with
 * the image. The scan button and the emoji link appear only when their flags are set, the other
 * button is always shown, and each click only forwards to its callback.
 */
package com.fenlavel.chat.booper.verification.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import theme.AppTextStyles

/**
 * Shows data to scan.
 *
 * - [data]: data of the QR code
 * - [sizeDp]: size of the generated QR code in dp
 * - [showScan]: whether to show the scan button
 * - [onScanClicked]: called when the scan button is clicked
 * - [onRequestEmojiVerificationClicked]: the user wants to use emoji verification instead
 */
@Composable
fun OtherDeviceQRCode(
  data: ByteArray,
  sizeDp: Float = 256f,
  showScan: Boolean,
  onScanClicked: () -> Unit,
  onCancelClicked: () -> Unit,
  showEmojiOption: Boolean,
  onRequestEmojiVerificationClicked: () -> Unit
) {
  // Remembered without a key, so the state survives recomposition but is never reset here: when
  // [data] changes, the previous bitmap stays on screen until a new one is stored.
  val bitmap = remember { mutableStateOf<ImageBitmap?>(null) }
  val density = LocalDensity.current
  // Converts the requested dp size to whole pixels for the current screen, e.g. 256 dp at density
  // 2.0 gives 512 px; toInt drops any fraction.
  val pxSize = with(density) { sizeDp.dp.toPx().toInt() }

  // Keyed on [data] only, so the effect restarts when the array changes; ByteArray equality is by
  // identity, so a new array with the same bytes also restarts it.
  LaunchedEffect(data) {
    generateQrBitmap(data, pxSize, bitmap)
  }

  // With three children and SpaceBetween, the title sits at the top, the QR code or spinner sits
  // in the middle and the button group sits at the bottom, all inside 42 dp of vertical padding.
  Column(
    modifier = Modifier.fillMaxSize().padding(vertical = 42.dp),
    verticalArrangement = Arrangement.SpaceBetween,
    horizontalAlignment = Alignment.Companion.CenterHorizontally
  ) {
    Text(
      text = stringResource(R.string.verify_in_progress),
      modifier = Modifier.padding(horizontal = 32.dp),
      color = MaterialTheme.colorScheme.primary,
      textAlign = TextAlign.Center,
      style = AppTextStyles.screenTitle
    )

    // QR code, or a spinner while it is being generated
    if (bitmap.value == null) {
      CircularProgressIndicator()
    } else {
      // The null check above guarantees a value in this branch, so this only turns the nullable
      // read into a non-null ImageBitmap.
      val qrBitmap = requireNotNull(bitmap.value) { "QR code bitmap cannot be null" }
      Image(
        bitmap = qrBitmap,
        contentDescription = null,
        modifier = Modifier.clip(RoundedCornerShape(16.dp))
          .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(16.dp))
      )
    }

    // Action buttons
    Column(
      verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
      if (showScan) {
        // The fraction applies to the width constraint passed down from the full-size outer
        // column, e.g. a 400 dp wide screen gives 240 dp buttons.
        Button(onClick = onScanClicked, modifier = Modifier.fillMaxWidth(0.6f)) {
          Text(text = stringResource(R.string.verification_scan_code))
        }
      }

      Button(
        onClick = onCancelClicked,
        modifier = Modifier.fillMaxWidth(0.6f),
        colors = ButtonDefaults.buttonColors(
          contentColor = MaterialTheme.colorScheme.onSurfaceVariant,
          containerColor = MaterialTheme.colorScheme.surfaceContainerHigh
        )
      ) {
        // This button always renders, but its label comes from a string resource and its click
        // goes to onCancelClicked.
        Text(text = stringResource(R.string.verification_prompt_request_again_on_other))
      }
      if (showEmojiOption) {
        // The gap above the link adds up: 12 dp spacing, then this 8 dp spacer, then 12 dp
        // spacing, then 8 dp top padding, for 40 dp below the previous button.
        Spacer(Modifier.height(8.dp))
        // The whole text is one clickable span, so onClick ignores the tapped character offset and
        // always calls the callback.
        ClickableText(
          text = buildAnnotatedString {
            append(stringResource(R.string.verification_action_use_emoji_verification))
          },
          modifier = Modifier.padding(top = 8.dp, bottom = 2.dp)
            .widthIn(256.dp, 326.dp)
            .align(Alignment.CenterHorizontally),
          style = MaterialTheme.typography.bodyLarge.copy(
            color = MaterialTheme.colorScheme.primary,
            textAlign = TextAlign.Center
          ),
          onClick = { onRequestEmojiVerificationClicked() }
        )
      }
    }
  }
}
