package com.fenlavel.chat.booper.ui.theme

import androidx.compose.runtime.Composable
import theme.ThemeStateHolder

/** The app theme's settings as the message bubble reads them. */
object BeeperThemeSettings {
    /**
     * Whether the colour scheme in force is a generated one (dynamic or custom colour) rather than
     * the app's fixed scheme; AppTheme's precedence: the app's own theme beats both.
     */
    val UseStaticColors: Boolean
        @Composable get() = ThemeStateHolder.themeSettingsState.current.let {
            !it.useBeeperTheme && (it.useDynamicColor || it.useCustomColor)
        }
}
