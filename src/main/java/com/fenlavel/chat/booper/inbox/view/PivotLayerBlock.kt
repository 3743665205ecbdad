/*
 * Rotates a graphics layer by a fixed rotationZ angle in degrees. The pivot is the layer's top
 * edge at half its width.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.TransformOrigin

class PivotLayerBlock(private val rotation: Float) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        scope.rotationZ = rotation
        scope.transformOrigin = TransformOrigin(0.5f, 0f)
    }
}
