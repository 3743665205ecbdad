package com.fenlavel.conversation.ui

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerAlphaSwitch(private val alphaMode: Int, private val alpha: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(GraphicsLayerScope: GraphicsLayerScope) {
        // Every alphaMode value results in the same alpha being applied.
        when (alphaMode) {
            0 -> GraphicsLayerScope.alpha = alpha
            else -> GraphicsLayerScope.alpha = alpha
        }
    }
}
