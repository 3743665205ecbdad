package com.fenlavel.chat.booper.shared

import androidx.compose.ui.graphics.e0_2
import theme.RawThemeSettings
import theme.ThemeSettingsSource

/**
 * Consumers can read every setting in either state; Loading supplies fixed defaults until the
 * settings arrive.
 */
sealed interface ThemeLoadState : ThemeSettingsSource {
    /**
     * True only for Loading; any Ready value counts as loaded.
     */
    val isLoading: Boolean get() = this is Loading

    data class Ready(val themeSettings: RawThemeSettings) : ThemeLoadState {
        override val isDark: Boolean = themeSettings.dynamicColorTheme
        override val isBlackOled: Boolean = themeSettings.beeperTheme
        override val isDynamicColor: Boolean = themeSettings.customColorTheme
        override val customColor: Long = themeSettings.customColor
        override val isTrueBlack: Boolean = themeSettings.expressive
        override val isMonochrome: Boolean = themeSettings.highContrast
        override val isHighContrast: Boolean = themeSettings.pureBlack

        /**
         * Resolution is left entirely to the loaded settings.
         */
        override fun resolve(fallback: Boolean): Boolean = themeSettings.resolve(fallback)
    }

    data object Loading : ThemeLoadState {
        override val isDark: Boolean = false
        override val isBlackOled: Boolean = false
        override val isDynamicColor: Boolean = false
        override val customColor: Long = e0_2.m
        override val isTrueBlack: Boolean = false
        override val isMonochrome: Boolean = false
        override val isHighContrast: Boolean = false

        // Nothing is loaded yet, so the caller's value is used as is.
        override fun resolve(fallback: Boolean): Boolean = fallback
    }
}
