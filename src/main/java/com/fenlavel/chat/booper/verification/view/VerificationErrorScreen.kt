/*
 * Lays out the failure screen for verification with another device, with every element centered. A
 * title comes first, then an illustration, a fixed error heading, the caller-supplied [text] and a
 * prompt to request again. The outer column spreads three children with space-between, which puts
 * the title at the top, the message block in the middle and an empty spacer at the bottom. It
 * takes no callbacks and so offers no actions of its own.
 */
package com.fenlavel.chat.booper.verification.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import theme.AppTextStyles

@Composable
internal fun VerificationErrorContent(
  text: String
) = Column(
  modifier = Modifier.Companion.fillMaxSize(),
  verticalArrangement = Arrangement.SpaceBetween,
  horizontalAlignment = Alignment.Companion.CenterHorizontally
) {
  // Padding applies inside the fixed 390 dp width, so the title wraps within 390 − 32 − 32 = 326
  // dp.
  Text(
    text = stringResource(R.string.verification_screen_title),
    modifier = Modifier.Companion.width(390.dp).padding(start = 32.dp, top = 42.dp, end = 32.dp),
    color = MaterialTheme.colorScheme.primary,
    textAlign = TextAlign.Center,
    style = AppTextStyles.screenTitle
  )
  Column(
    modifier = Modifier.Companion.fillMaxWidth(),
    horizontalAlignment = Alignment.Companion.CenterHorizontally
  ) {
    Image(
      painter = painterResource(R.drawable.ic_scan_qr_code),
      contentDescription = null
    )
    Spacer(Modifier.height(12.dp))
    // With 40 dp side padding the text area is 390 − 80 = 310 dp. The ARGB color is hard-coded
    // rather than taken from the theme, so it does not change with the color scheme.
    Text(
      text = stringResource(R.string.error_verifying_other_beeper),
      modifier = Modifier.width(390.dp).padding(start = 40.dp, top = 42.dp, end = 40.dp),
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.titleLarge.copy(color = Color(0xFFDC362E))
    )
    // Uses the same style and width as the heading so the caller's detail reads as part of the
    // same error message.
    Text(
      text = text,
      modifier = Modifier.width(390.dp).padding(start = 40.dp, top = 4.dp, end = 40.dp),
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.titleLarge.copy(color = Color(0xFFDC362E))
    )
    Text(
      text = stringResource(R.string.verification_prompt_request_again_on_other),
      modifier = Modifier.width(390.dp).padding(start = 40.dp, top = 12.dp, end = 40.dp),
      textAlign = TextAlign.Center,
      style = MaterialTheme.typography.titleLarge.copy(color = MaterialTheme.colorScheme.onSurface)
    )
    // This spacer belongs to the middle block, so the 86 dp adds to that block's height and shifts
    // its visible content upward within the space-between layout.
    Spacer(Modifier.height(86.dp))
  }
  // Empty bottom slot so the space-between arrangement keeps the content centered
  Spacer(Modifier)
}
