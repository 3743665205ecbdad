package com.fenlavel.compose.pinneditems

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset

/**
 * Emits a press and its release on the interaction source, then invokes the click callback.
 */
internal suspend fun PassthroughClick(
  interactionSource: MutableInteractionSource,
  onClick: () -> Unit,
) {
  // Offset.Zero stands in because no real touch position exists here.
  val press = PressInteraction.Press(pressPosition = Offset.Zero)
  interactionSource.emit(press)
  interactionSource.emit(PressInteraction.Release(press))
  // Runs only after the press and release are emitted.
  onClick()
}
