/*
 * Shows a close icon button that sends a Cancel event to the connect view model when tapped.
 */
package com.fenlavel.chat.booper.connect.ui

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import com.fenlavel.chat.booper.connect.viewmodel.ConnectEvent
import com.fenlavel.chat.booper.connect.viewmodel.ConnectViewModel

@Composable
internal fun CancelButton(viewModel: ConnectViewModel) {
  // Keying remember on viewModel keeps one click lambda across recompositions and makes a new one
  // only when the view model instance changes.
  val onCancel = remember(viewModel) { { viewModel.handle(ConnectEvent.Cancel) } }
  IconButton(onClick = onCancel) {
    Icon(imageVector = Icons.Default.Close, contentDescription = "Cancel")
  }
}
