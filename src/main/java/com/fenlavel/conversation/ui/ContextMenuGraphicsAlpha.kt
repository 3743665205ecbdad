/*
 * Graphics-layer block that passes a fixed animation progress value to the layer scope's d call.
 */
package com.fenlavel.conversation.ui

import androidx.compose.ui.graphics.lowered.*
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class ContextMenuGraphicsAlpha(
    private val animationProgress: Float,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.d(animationProgress)
    }
}
