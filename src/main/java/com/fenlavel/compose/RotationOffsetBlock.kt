/*
 * Graphics-layer block driven by a rotation state. Alpha depends on rotation alone: it is 1 for
 * angles from -270 to -90 inclusive and 0 otherwise. When visible, rotationY is the rotation minus
 * 180, so a rotation of -180 shows the layer at rotationY -360, a full turn.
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

class RotationOffsetBlock(
    val visible: Boolean,
    val rotation: State<Float>,
) : (GraphicsLayerScope) -> Unit {
    override fun invoke(lc: GraphicsLayerScope) {
        lc.alpha = if (rotation.value in -270f..-90f) 1f else 0f
        lc.rotationY = if (visible) rotation.value - 180f else 0f
    }
}
