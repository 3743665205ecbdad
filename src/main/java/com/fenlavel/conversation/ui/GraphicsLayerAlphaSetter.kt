package com.fenlavel.conversation.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Sets only alpha on each call. Other layer properties keep what the scope already holds.
 */
class GraphicsLayerAlphaSetter(private val alpha: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(GraphicsLayerScope: GraphicsLayerScope) {
        GraphicsLayerScope.alpha = alpha
    }
}
