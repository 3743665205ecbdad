/*
 * Lays out the waiting state of verification as an extension on ColumnScope, so it must be called
 * inside a caller's Column, and its elements become that column's children. The children are a
 * title, an illustration and a spinner, stacked from top to bottom. The spinner sits in a weighted
 * column that takes whatever height the parent has left, which pushes it toward the bottom area.
 */
package com.fenlavel.chat.booper.verification.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import theme.AppTextStyles

@Composable
internal fun ColumnScope.VerificationInProgressContent() {
  // Wrapping the title in its own full-width column centers it horizontally, whatever alignment
  // the caller's column uses.
  Column(
    modifier = Modifier.fillMaxWidth(),
    horizontalAlignment = Alignment.Companion.CenterHorizontally
  ) {
    Text(
      text = stringResource(R.string.verify_in_progress),
      modifier = Modifier.width(390.dp).padding(start = 32.dp, top = 42.dp, end = 32.dp),
      color = MaterialTheme.colorScheme.primary,
      textAlign = TextAlign.Center,
      style = AppTextStyles.screenTitle
    )
  }
  // Fixed 86 dp gap between the title block and the illustration; the Image after it can use align
  // because this function runs with ColumnScope as receiver.
  Spacer(Modifier.height(86.dp))

  // "In progress" illustration
  Image(
    painter = painterResource(R.drawable.ic_scan_qr_code),
    contentDescription = null,
    modifier = Modifier.align(Alignment.CenterHorizontally)
  )

  // Add a spinner
  Column(
    modifier = Modifier.background(MaterialTheme.colorScheme.surface).fillMaxWidth().weight(1f).padding(bottom = 64.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The background is applied before the padding, so the surface color also covers the 64 dp
    // bottom padding. weight(1f) makes this column take all height left in the parent, and
    // Arrangement.Center puts the spinner midway in that space above the padding.
    CircularProgressIndicator()
  }
}
