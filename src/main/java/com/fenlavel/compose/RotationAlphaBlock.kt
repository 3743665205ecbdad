/*
 * Graphics-layer block for a flip around the Y axis. When visible, it sets rotationY to the
 * rotation state and sets alpha to 0 for angles above -270 up to and including -90, and to 1
 * otherwise; so -180 hides the layer while -45 and -300 show it. When not visible, the layer stays
 * opaque and unrotated.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.GraphicsLayerScope

class RotationAlphaBlock(
    val visible: Boolean,
    val rotation: State<Float>,
) :
    (GraphicsLayerScope) -> Unit {
    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.alpha = if (visible) {
            if (rotation.value in -360f..-270f || rotation.value > -90f) 1f else 0f
        } else 1f
        graphicsLayer.rotationY = if (visible) rotation.value else 0f
    }
}
