package com.fenlavel.chat.booper.cnd.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/**
 * Lambda class for [ConnectNetworkScreen] back IconButton.
 *
 * Shows the back IconButton; its click handler is a [BackPressedAction] remembered
 * for the current [onBackPressed].
 */
internal class BackPressedIconButton(
  val onBackPressed: () -> Unit,
  val backPressed: MutableState<Boolean>
  ) {

  @Composable
  operator fun invoke() {
    // Keyed only on onBackPressed, so a different backPressed state passed later keeps the old
    // instance until onBackPressed itself changes.
    val onClick = remember(onBackPressed) { BackPressedAction(onBackPressed, backPressed) }
    IconButton(
      onClick = onClick,
    ) {
      Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
    }
  }
}
