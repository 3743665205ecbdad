/*
 * When invoked as a layer block, sets the graphics layer's alpha to the fixed value it was given.
 */
package com.fenlavel.conversation.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerAlpha(private val alpha: Float) : Function1<GraphicsLayerScope, Unit> {
  override fun invoke(graphicsLayer: GraphicsLayerScope) {
    graphicsLayer.alpha = alpha
  }
}
