/*
 * Picks the colors for a diagonal gradient brush: either two shades of the theme's primary color
 * or the fixed default pair.
 */
package avatar.colors

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Brush
import theme.ThemeStateHolder

/**
 * The default argument is read from the current theme settings each time the function is called in
 * composition.
 */
@Composable
fun rememberGradientBrush(
    isDark: Boolean = ThemeStateHolder.themeSettingsState.current.useDynamicColor ||
        ThemeStateHolder.themeSettingsState.current.useCustomColor
): Brush {

    val colors = if (isDark) {
        val primary = MaterialTheme.colorScheme.primary
        listOf(
            primary,
            primary.copy(red = primary.red * 0.7f, green = primary.green * 0.7f, blue = primary.blue * 0.7f)
        )
    } else {
        AvatarPalettes.defaultPalette
    }

    return Brush.linearGradient(colors)
}
