/*
 * Exposes a static composition local whose fallback, when nothing provides a value, is
 * ThemeSettings(useDarkTheme = true) with all other defaults.
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.t3_2

object ThemeStateHolder
{
	val themeSettingsState: t3_2<ThemeSettings> = staticCompositionLocalOf { ThemeSettings(useDarkTheme = true) }
}
