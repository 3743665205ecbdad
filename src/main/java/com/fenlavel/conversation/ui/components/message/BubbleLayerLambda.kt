/*
 * Does one of two jobs, picked by the kind given at construction. Kind 0 needs a LayoutCoordinates
 * argument and a MutableState target. Any other kind needs a DrawScope argument and a
 * GraphicsLayer target.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.layer.GraphicsLayer
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.layout.LayoutCoordinates
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates

class BubbleLayerLambda(
  private val target: Any,
  private val kind: Int,
) : (Any?) -> Unit {
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(value: Any?) {
    when (kind) {
      // Stores the bubble's layout coordinates in the target state.
      0 -> {
        // If the argument is not of the type its kind expects, this cast throws a
        // ClassCastException.
        val coordinates = value as LayoutCoordinates
        (target as MutableState<BubbleCoordinates?>).value = BubbleCoordinates(coordinates, 0)
      }
      // Draws the target graphics layer into the recording scope.
      else -> {
        val drawScope = value as DrawScope
        drawScope.drawLayer(target as GraphicsLayer)
      }
    }
  }
}
