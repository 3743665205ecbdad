/*
 * Draws an arrow-back icon button whose click goes through BackPressedOnce, which uses the shared
 * boolean state so that clicks after the first do nothing until that state is set back to false.
 */
package com.fenlavel.chat.booper.rageshake

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

internal class BackPressedIconButton(
    private val onBackPressed: () -> Unit,
    private val backPressedDelegate: MutableState<Boolean>,
) {
  @Composable
  operator fun invoke() {
    val onBackPressed2 = onBackPressed
    val backPressedDelegate2 = backPressedDelegate
    // The handler is remembered with only the callback as its key, so a different delegate passed
    // later is not used until the callback changes.
    val invokeLambda_onBackPressed_backPressedDelegate_onClick =
        remember(onBackPressed2) { BackPressedOnce(onBackPressed2, backPressedDelegate2) }
    IconButton(onClick = invokeLambda_onBackPressed_backPressedDelegate_onClick) {
      Icon(Icons.Default.ArrowBack, contentDescription = null)
    }
  }
}
