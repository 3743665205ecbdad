/*
 * A reusable graphicsLayer block that scales both axes by the transform's scale and sets alpha
 * from toggledPercent, multiplied by dimAlpha when isFaded; for example, progress 0.5 with
 * dimAlpha 0.4 gives alpha 0.2.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.ui.graphics.GraphicsLayerScope

class GraphicsLayerBlock(
    val transform: TransformState,
    val isFaded: Boolean,
    val dimAlpha: Float
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        val scale = transform.scale
        val progress = transform.toggledPercent
        graphicsLayer.scaleX = scale
        graphicsLayer.scaleY = transform.scale
        graphicsLayer.alpha = if (isFaded) progress * dimAlpha else progress
    }
}
