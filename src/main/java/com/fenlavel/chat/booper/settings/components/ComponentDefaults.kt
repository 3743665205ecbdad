/*
 * Gathers shared sizes, spacings and colors for settings components. Sizes are fixed dp constants,
 * while the colors come from the current MaterialTheme color scheme, so they can be read only from
 * composable code.
 */
package com.fenlavel.chat.booper.settings.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Default values used by components
 */
object ComponentDefaults {
    val ItemHeightSmall = 56.dp
    val ItemHeightMedium = 72.dp
    val ItemHeightLarge = 88.dp
    val IconSize = 24.dp
    /**
     * These are aliases, so changing IconSize or SpacingLarge also changes LeadingIconSize and
     * ContentPadding.
     */
    val LeadingIconSize = IconSize
    val SpacingSmall = 8.dp
    val SpacingMedium = 12.dp
    val SpacingLarge = 16.dp
    val ContentPadding = SpacingLarge

    /**
     * Default background color
     */
    val background: Color
        @Composable get() = MaterialTheme.colorScheme.surface

    /**
     * Default text and content color
     */
    @Composable
    fun contentColor(enabled: Boolean): Color =
        if (enabled) {
            MaterialTheme.colorScheme.onSurface
        } else {
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        }

    /**
     * Default label color
     */
    @Composable
    fun labelColor(enabled: Boolean): Color =
        if (enabled) {
            MaterialTheme.colorScheme.onSurfaceVariant
        } else {
            // Disabled labels reuse the disabled content color, onSurface at 38% alpha, rather
            // than a faded onSurfaceVariant.
            MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        }
}
