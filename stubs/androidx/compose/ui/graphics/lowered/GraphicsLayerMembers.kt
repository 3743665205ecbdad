// Stand-in: GraphicsLayerScope's setters under the shipped build's minified names (extensions;
// callers import androidx.compose.ui.graphics.lowered.*): d(value) = alpha.
package androidx.compose.ui.graphics.lowered

import androidx.compose.ui.graphics.GraphicsLayerScope

fun GraphicsLayerScope.d(value: Float) {
    alpha = value
}
