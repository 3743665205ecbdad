/*
 * Implements a one-argument function whose behaviour is fixed by kind at construction. Kind 0
 * returns the stored float. Kind 1 and every other kind configure the GraphicsLayerScope passed
 * in, and each does so only when the float is positive.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.x_2
import app.shape.corner.CornerSizes

class GraphicsLambda(
  private val kind: Int,
  private val value: Float,
) : Function1<Any?, Any?> {

  // Kind 0 ignores its argument and returns the stored value; the others set up a graphics layer.
  override operator fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        return value
      }

      1 -> {
        // Every kind except 0 casts its argument, so passing anything other than a
        // GraphicsLayerScope throws ClassCastException.
        val scope = p1 as GraphicsLayerScope
        if (value > 0.0f) {
          scope.i(x_2(0, value, value))
        }
        return Unit
      }

      else -> {
        val scope = p1 as GraphicsLayerScope
        // A value of 0 or below leaves the layer untouched, so no corner shape is set and clipping
        // stays off.
        if (value > 0.0f) {
          scope.q1(CornerSizes.allAbsolute(value))
          scope.clip = true
        }
        return Unit
      }
    }
  }
}
