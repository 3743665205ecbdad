/*
 * Models theme settings as either loaded or still loading, and both states answer the
 * ThemeSettingsSource queries, so callers need no null check. Ready forwards every query to its
 * RawThemeSettings. Loading answers each flag with false and passes the requested dark mode
 * straight through.
 */
package com.fenlavel.chat.booper.shared

import androidx.compose.ui.graphics.e0_2
import androidx.compose.ui.lowered.m
import theme.RawThemeSettings
import theme.ThemeSettingsSource

sealed interface ThemeLoadState : ThemeSettingsSource {
    /**
     * Derived from the variant, so only Loading reports true.
     */
    val isLoading: Boolean get() = this is Loading

    /**
     * Holds the loaded settings; equality compares them.
     */
    data class Ready(val themeSettings: RawThemeSettings) : ThemeLoadState {
        override fun usesBeeperTheme(): Boolean = themeSettings.usesBeeperTheme()
        override fun usesDynamicColor(): Boolean = themeSettings.usesDynamicColor()
        override fun usesCustomColor(): Boolean = themeSettings.usesCustomColor()
        override fun getCustomColor(): Long = themeSettings.getCustomColor()
        override fun isExpressive(): Boolean = themeSettings.isExpressive()
        override fun isHighContrast(): Boolean = themeSettings.isHighContrast()
        override fun isPureBlack(): Boolean = themeSettings.isPureBlack()

        override fun resolveDarkTheme(useDarkTheme: Boolean): Boolean = themeSettings.resolveDarkTheme(useDarkTheme)
    }

    /**
     * A single shared instance whose answers do not depend on any stored state.
     */
    data object Loading : ThemeLoadState {
        override fun usesBeeperTheme(): Boolean = false
        override fun usesDynamicColor(): Boolean = false
        override fun usesCustomColor(): Boolean = false
        override fun getCustomColor(): Long = e0_2.m
        override fun isExpressive(): Boolean = false
        override fun isHighContrast(): Boolean = false
        override fun isPureBlack(): Boolean = false

        // Nothing is loaded yet, so the caller's value is used as is.
        override fun resolveDarkTheme(useDarkTheme: Boolean): Boolean = useDarkTheme
    }
}
