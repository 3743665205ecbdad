/*
 * Shared Compose building blocks for the inbox screens: a padded tile surface, a row with a
 * centred title between two slots, an animated clickable label and a centred caption. Callers pass
 * text, slot content and callbacks, and the optional styling defaults come from MaterialTheme and
 * ReminderDimensions.
 */
package com.fenlavel.inbox4.ui.components

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.fenlavel.inbox4.ui.SelectionContentLambda
import typography.adjustTextStyle

/**
 * Top and bottom padding go on the modifier before the Surface, so they sit outside the shaped
 * background. Start and end padding go on the inner box, so they stay inside it.
 */
@Composable
fun Tile(
    modifier: Modifier = Modifier,
    topPadding: Dp = 22.dp,
    bottomPadding: Dp = 6.dp,
    startPadding: Dp = ReminderDimensions.largeSpacing.dp,
    endPadding: Dp = ReminderDimensions.smallSpacing.dp,
    shape: Shape = MaterialTheme.shapes.extraLarge,
    color: Color = MaterialTheme.colorScheme.surface,
) {
    Surface(
        modifier = modifier.padding(top = topPadding, bottom = bottomPadding),
        shape = shape,
        color = color,
        content = TileContent(startPadding, endPadding),
    )
}

/** The tile's content: an empty full-width box inset by the start and end padding. */
private fun TileContent(startPadding: Dp, endPadding: Dp): @Composable () -> Unit = {
    Box(Modifier.fillMaxWidth().padding(start = startPadding, end = endPadding))
}

/**
 * Weights 1:2:1 give the title half the width and each slot a quarter. For example, on a 400dp row
 * the title gets 200dp and each side gets 100dp. This keeps the title centred however much the
 * leading and trailing content fills its own box.
 */
@Composable
fun TwoSlotRow(
    title: String,
    modifier: Modifier,
    leading: @Composable BoxScope.() -> Unit,
    trailing: @Composable BoxScope.() -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterStart,
        ) {
            leading()
        }
        Text(
            text = title,
            modifier = Modifier.weight(2f),
            style = adjustTextStyle(MaterialTheme.typography.bodyLarge),
            color = MaterialTheme.colorScheme.onSurface,
            textAlign = TextAlign.Center,
        )
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.CenterEnd,
        ) {
            trailing()
        }
    }
}

/**
 * The text and callback are wrapped in SelectionContentLambda, which AnimatedContent calls for
 * each target state it shows.
 */
@Composable
fun ClickableLabel(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    onClick: () -> Unit,
) {
    // enabled is the AnimatedContent target, so toggling it runs the library's default transition
    // between the two content states.
    AnimatedContent(
        targetState = enabled,
        content = SelectionContentLambda(onHeaderClick = onClick, tabLabel = text),
    )
}

/**
 * The modifier sizes the box, and the text is centred both inside the box and line by line.
 */
@Composable
fun CaptionText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.onSurface,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            color = color,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
