/*
 * Paints a solid black bar over the status-bar area at the top of the enclosing Box while a shared
 * boolean flag is true. The flag is a MutableStateFlow that Koin provides under the "transacting"
 * qualifier. Any code holding that same flow can show or hide the bar by changing its value.
 */
package com.fenlavel.chat.booper.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.zIndex
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.compose.koinInject
import org.koin.core.qualifier.named

@Composable
internal fun BoxScope.TransactingOverlay() {
  // The named qualifier selects this particular MutableStateFlow<Boolean> binding. Without it, any
  // other Boolean flow binding could be resolved instead.
  val isTransactingLiveData: MutableStateFlow<Boolean> = koinInject(named("transacting"))
  val isTransacting by isTransactingLiveData.collectAsState()

  if (isTransacting) {
    // The bar matches the status-bar inset height and spans the full width. zIndex 10 draws it
    // above the other children of the Box.
    Box(
      modifier =
        Modifier.align(Alignment.TopCenter)
          .zIndex(10f)
          .windowInsetsTopHeight(WindowInsets.statusBars)
          .fillMaxWidth()
          .background(color = Color.Black),
    )
  }
}
