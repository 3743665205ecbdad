package com.fenlavel.compose.pinneditems

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset

/**
 * Emits a press and its release on the interaction source, then invokes the long click callback.
 */
internal suspend fun PassthroughLongClick(
  interactionSource: MutableInteractionSource,
  onLongClick: () -> Unit,
) {
  // Release must wrap this same Press object so listeners end the matching press.
  val press = PressInteraction.Press(pressPosition = Offset.Zero)
  interactionSource.emit(press)
  interactionSource.emit(PressInteraction.Release(press))
  // Runs only after both interactions are emitted.
  onLongClick()
}
