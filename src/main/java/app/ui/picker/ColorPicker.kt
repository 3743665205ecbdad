/*
 * Draws a row of round, clickable color swatches and reports which one the user taps.
 * ColorSwatchRow makes one ColorSwatch per item, marks the item whose id equals selectedIndex as
 * selected, and passes that id back through onClick. Each swatch fades its ring between the
 * theme's primary color and transparent as its selection changes.
 */
package app.ui.picker

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Round color swatch; the selected one gets an animated primary-colored ring. */
@Composable
fun ColorSwatch(
    color: Brush,
    modifier: Modifier = Modifier,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // Animates toward the new target whenever selected flips, so the ring fades in or out instead
    // of switching at once.
    val borderColor = animateColorAsState(
        if (selected) MaterialTheme.colorScheme.primary else Color.Transparent
    ).value
    val shape = CircleShape
    Box(
        modifier = modifier.clip(shape).clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // Modifier order matters: the surfaceContainer background and the border cover the full
        // 38dp, then the 7dp padding shrinks the brush fill to a 24dp dot (38 − 2×7). This leaves
        // a ring of surface color between the border and the swatch color.
        Box(
            modifier = Modifier
                .size(38.dp)
                .background(MaterialTheme.colorScheme.surfaceContainer, shape)
                .border(3.dp, borderColor, shape)
                .padding(7.dp)
                .background(color, shape)
        )
    }
}

/** Row of color swatches; each item pairs an id with its brush. */
@Composable
fun ColorSwatchRow(
    items: List<Pair<Int, Brush>>,
    modifier: Modifier = Modifier,
    selectedIndex: Int?,
    onClick: (Int) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The pair's first value is an id, not a list position, and it is the value compared with
        // selectedIndex and passed to onClick. A null selectedIndex highlights no swatch, and
        // duplicate ids highlight together.
        for ((index, color) in items) {
            ColorSwatch(
                color = color,
                selected = selectedIndex == index,
                onClick = { onClick(index) }
            )
        }
    }
}
