/*
 * Draws small pill-shaped tier badges labelled Free, Plus and Plus Plus. Each one is a clickable
 * box clipped to a circle, with 8 dp of horizontal padding around its label. The three button
 * composables differ only in their background: a low surface fill with an outline border, a
 * remembered gradient brush, or the inverse surface colour. The Plus and Plus Plus labels come
 * from separate content composables that set a symbol and a word side by side in a row, and their
 * style and colour parameters let the same label be drawn outside a button.
 */
@file:JvmName("PlusButtons")

package app.settings.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import avatar.colors.rememberGradientBrush as plusGradientBrush

@Composable
fun FreeButton(onClick: () -> Unit) {
    // Background and border are drawn before the clip, and clickable comes after the clip so its
    // ripple stays inside the circle. Padding comes last, so the touch area includes the padding.
    Box(
        Modifier
            .background(MaterialTheme.colorScheme.surfaceContainerLow, CircleShape)
            .border(1.dp, MaterialTheme.colorScheme.outline, CircleShape)
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp),
    ) {
        Text(
            "Free",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

@Composable
fun PlusButton(onClick: () -> Unit) {
    Box(
        Modifier
            .background(plusGradientBrush(), CircleShape)
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp),
    ) {
        PlusButtonContent(
            Modifier.align(Alignment.Center),
        )
    }
}

@Composable
fun PlusPlusButton(onClick: () -> Unit) {
    Box(
        Modifier
            .background(MaterialTheme.colorScheme.inverseSurface, CircleShape)
            .clip(CircleShape)
            .clickable(onClick = onClick)
            .padding(horizontal = 8.dp),
    ) {
        PlusPlusButtonContent(
            Modifier.align(Alignment.Center),
        )
    }
}

/**
 * The default text colour, inverse on-surface, matches the inverse surface background that
 * PlusPlusButton draws behind this label.
 */
@Composable
@JvmName("PlusPlusButtonContent")
fun PlusPlusButtonContent(
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.labelSmall,
    color: Color = MaterialTheme.colorScheme.inverseOnSurface,
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("++", color = color, style = style)
        Text("Plus Plus", color = color, style = style)
    }
}

/**
 * The default on-primary text colour is what PlusButton relies on to read over its gradient
 * background.
 */
@Composable
@JvmName("PlusButtonContent")
fun PlusButtonContent(
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.labelSmall,
    color: Color = MaterialTheme.colorScheme.onPrimary,
) {
    Row(
        modifier,
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text("+", color = color, style = style)
        Text("Plus", color = color, style = style)
    }
}
