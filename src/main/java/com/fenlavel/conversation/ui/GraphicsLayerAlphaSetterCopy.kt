package com.fenlavel.conversation.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Behaves like GraphicsLayerAlphaSetter: the alpha is fixed at construction and never reread.
 */
class GraphicsLayerAlphaSetterCopy(private val alpha: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.alpha = alpha
    }
}
