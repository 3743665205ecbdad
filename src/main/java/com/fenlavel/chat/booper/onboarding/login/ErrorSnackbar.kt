package com.fenlavel.chat.booper.onboarding.login

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

@Composable
fun SnackbarHostState.DisplayError(errorMessage: String, onDismiss: () -> Unit) {
  // Show a non-blank error message as a snackbar, then report it as dismissed.
  LaunchedEffect(errorMessage) {
    if (errorMessage.isNotBlank()) {
      showSnackbar(
        message = errorMessage,
        duration = SnackbarDuration.Long,
      )
      // Reached only once showSnackbar returns; a new errorMessage cancels the effect first and
      // skips this.
      onDismiss()
    }
  }
}
