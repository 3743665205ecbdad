/*
 * Same shape as ContextMenuGraphicsAlpha: a layer block that passes a fixed progress value to the
 * scope's d call.
 */
package com.fenlavel.conversation.ui

import androidx.compose.ui.graphics.lowered.*
import androidx.compose.ui.graphics.GraphicsLayerScope

internal class ContextMenuReactionAlpha(
    private val animationProgress: Float,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayerScope: GraphicsLayerScope) {
        graphicsLayerScope.d(animationProgress)
    }
}
