/*
 * Builds a graphics layer block that clips to rounded corners only for a positive radius; a zero
 * or negative radius changes nothing.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.Dp

fun RoundedCornerGraphicsLayer(cornerRadius: Dp): GraphicsLayerScope.() -> Unit = {
    if (cornerRadius.value > 0f) {
        shape = RoundedCornerShape(cornerRadius)
        clip = true
    }
}
