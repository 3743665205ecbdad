/*
 * Renders a tappable promotional card laid out as one vertically centered row: a heart emoji, a
 * column holding a title and body text, and a pill-shaped button with a gradient fill. The
 * caller's onClick goes to the Card itself. Theme colors are read from MaterialTheme, while the
 * gradient colors are fixed. A preview shows the card at full width inside the app theme.
 */
package com.fenlavel.ui.rate

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.fenlavel.theme.beepertheme.beeperThemeContent

@Composable
fun RateBeeperCard(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Read once and reused for both the card's content color and its 1dp border, so both follow
    // the theme's surfaceVariant.
    val cardBackground = MaterialTheme.colorScheme.surfaceVariant

    // RoundedCornerShape(16) takes a percent, not dp, so a 100dp-tall card gets 16dp corners and a
    // 50dp-tall one gets 8dp.
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(16),
        colors =
            CardDefaults.cardColors(
                contentColor = cardBackground,
            ),
        border = BorderStroke(1.dp, cardBackground),
    ) {
        // Modifier.padding with a single value pads all four sides, so this 16dp also sets the
        // row's top and bottom inset.
        val horizontalPadding = 16.dp
        // Left-to-right gradient built from two fixed colors that ignore the theme, so the button
        // looks the same in light and dark schemes.
        val beeperGradient =
            Brush.horizontalGradient(
                colors =
                    listOf(
                        Color(0xFFA66DFF),
                        Color(0xFFFF94AA),
                    ),
            )
        Row(
            modifier = Modifier.padding(horizontalPadding),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = "❤️",
                modifier = Modifier.padding(horizontal = 16.dp),
            )
            // weight(1f) gives the text column whatever width is left once the emoji and button
            // are measured, so long body text wraps instead of pushing the button off the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement =
                    Arrangement.spacedBy(
                        4.dp,
                        Alignment.CenterVertically,
                    ),
            ) {
                // Color is set explicitly, so the card's contentColor does not apply to this text
                // or the body text below.
                Text(
                    text = "Fall in love with Chatterbox",
                    style = MaterialTheme.typography.titleMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
                Text(
                    text = "Join millions with ease – Chatterbox lets you chat from any app, all in one.",
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The button's container is transparent and background() paints the gradient in the
            // same 22dp shape, so the gradient shows as the fill. Because background comes after
            // padding in the chain, the 16dp start gap stays unpainted.
            Button(
                onClick = {},
                contentPadding = PaddingValues(horizontal = 24.dp, vertical = 12.dp),
                colors =
                    ButtonDefaults.buttonColors(
                        containerColor = Color.Transparent,
                        contentColor = Color(0xFF000000),
                    ),
                shape = RoundedCornerShape(22.dp),
                modifier = Modifier.padding(start = 16.dp).background(beeperGradient, RoundedCornerShape(22.dp)),
            ) {
                Text("Try It Out", style = MaterialTheme.typography.labelLarge)
            }
        }
    }
}

/**
 * Preview only: places the card at the start of a full-width box with 16dp padding, inside the
 * theme wrapper, with a no-op click.
 */
@Preview
@Composable
internal fun RateBeeperCardPreview() {
    beeperThemeContent {
        Box(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            contentAlignment = Alignment.CenterStart,
        ) {
            RateBeeperCard(onClick = {})
        }
    }
}
