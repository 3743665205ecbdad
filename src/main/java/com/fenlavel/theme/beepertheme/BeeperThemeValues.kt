package com.fenlavel.theme.beepertheme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/**
 * The app theme's values as the composer and the command rows read them (`BeeperTheme.colors`,
 * `.typography`, `.shapes`): those of the current MaterialTheme, the colours under the names
 * BeeperColors gives them (text primary on surface, text secondary on surface variant, the accent
 * the scheme's primary, as accentColor()).
 */
object BeeperTheme {
    val colors: BeeperThemeColors
        @Composable @ReadOnlyComposable
        get() = MaterialTheme.colorScheme.let {
            BeeperThemeColors(textPrimary = it.onSurface, textSecondary = it.onSurfaceVariant, onSurface = it.onSurface, accent = it.primary)
        }

    val typography: Typography
        @Composable @ReadOnlyComposable
        get() = MaterialTheme.typography

    val shapes: Shapes
        @Composable @ReadOnlyComposable
        get() = MaterialTheme.shapes
}

class BeeperThemeColors(val textPrimary: Color, val textSecondary: Color, val onSurface: Color, val accent: Color)
