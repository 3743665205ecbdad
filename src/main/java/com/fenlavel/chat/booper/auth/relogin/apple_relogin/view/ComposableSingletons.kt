/*
 * Holds two composable lambdas that are created once and reused: a back-arrow icon and a one-line
 * "Refresh Apple ID" label.
 */
package com.fenlavel.chat.booper.auth.relogin.apple_relogin.view

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.lowered.g
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow

internal object ComposableSingletons {
  /**
   * "Back" is the icon's content description, which accessibility services read aloud.
   */
  val backIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back")
  }

  /**
   * With maxLines = 1 and Ellipsis, a label too wide for its space is cut off and ends in an
   * ellipsis.
   */
  val refreshAppleIdLabel: @Composable () -> Unit = {
    Text(
      text = "Refresh Apple ID",
      overflow = TextOverflow.Ellipsis,
      maxLines = 1,
      style = MaterialTheme.typography.g,
    )
  }
}
