/*
 * Fills the available area with a grid of dots. It converts the Dp radius and spacing to pixels
 * with the current density and passes them to DotPatternDrawer as the Canvas draw block.
 */
package altevia

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun DotPattern(modifier: Modifier = Modifier, color: Color, radius: Dp, spacing: Dp) {
    val density = LocalDensity.current
    val radiusPx = with(density) { radius.toPx() }
    val spacingPx = with(density) { spacing.toPx() }
    val colorLong = remember(color) { color }
    val radiusFloat = remember(radiusPx) { radiusPx }
    val spacingFloat = remember(spacingPx) { spacingPx }

    // fillMaxSize is appended after the caller's modifier, so the canvas takes all the space that
    // modifier leaves.
    Canvas(
        onDraw = DotPatternDrawer(radius = radiusFloat, spacing = spacingFloat, color = colorLong),
        modifier = modifier.fillMaxSize(),
    )
}
