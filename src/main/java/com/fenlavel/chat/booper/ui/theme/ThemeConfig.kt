package com.fenlavel.chat.booper.ui.theme

import androidx.compose.runtime.Composable
import theme.ThemeStateHolder

/** The app theme's configuration as message contents read it. */
object ThemeConfig {
    /** A custom theme is in force while the user's own colour seeds the scheme. */
    @Composable
    fun isCustomThemeEnabled(): Boolean = ThemeStateHolder.themeSettingsState.current.useCustomColor

    /** The neutral surface container tints the search pill while neither a dynamic nor a custom colour seeds the scheme. */
    @Composable
    fun useSurfaceContainer(): Boolean =
        ThemeStateHolder.themeSettingsState.current.let { !it.useDynamicColor && !it.useCustomColor }
}
