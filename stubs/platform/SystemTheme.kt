// Stand-in: `platform.SystemTheme` is foundation's isSystemInDarkTheme (served) under the name the
// second app theme (ui/theme/Theme.kt) calls it by: isDark() is the system's night mode.
package platform

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

object SystemTheme {
    @Composable
    fun isDark(): Boolean = isSystemInDarkTheme()
}
