/*
 * Defines fixed light and dark Material 3 color schemes and the app's theme wrapper.
 * isThemeEffectivelyDark turns the observed theme mode into a dark flag. BooperTheme uses that
 * flag and the mode to pick a scheme and styles the status bar through the host Activity's window.
 * It also supplies a view-backed haptic handler, enabled according to a stored preference, before
 * rendering MaterialTheme.
 */
package com.fenlavel.chat.booper.ui.theme

import android.app.Activity
import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowInsetsControllerCompat
import com.fenlavel.datastore.PrefKeys
import com.fenlavel.datastore.collectPrefValue
import com.fenlavel.designsystem.utils.HapticFeedbackHandler
import com.fenlavel.designsystem.utils.localAdvancedHapticFeedback
import graphics.Lists
import platform.SystemTheme
import style.Fonts
import style.Palette

/**
 * Fixed light palette, used for Light mode, for SystemDark when the system is light, and for
 * System mode below API level S.
 */
val LightColorScheme = lightColorScheme(
    primary = Lists.color(0xff0d4ffb),
    onPrimary = Lists.color(0xffffffff),
    primaryContainer = Lists.color(0xffffffff),
    onPrimaryContainer = Lists.color(0xff0d4ffb),
    secondaryContainer = Lists.color(0xffefeff0),
    onSecondaryContainer = Lists.color(0xff828286),
    tertiaryContainer = Lists.color(0xfff4f4f5),
    onTertiaryContainer = Lists.color(0xff828286),
    surface = Lists.color(0xffffffff),
    onSurface = Lists.color(0xff202124),
    onSurfaceVariant = Lists.color(0xff808080),
    error = Palette.error,
    onError = Lists.color(0xffffffff),
    outline = Lists.color(0xffb3b3b3),
    outlineVariant = Lists.color(0xff88aafc),
    scrim = Lists.color(0xf2ffffff),
    surfaceContainer = Lists.color(0xfff4f4f5),
)

/**
 * Fixed dark counterpart, chosen in the same cases as the light palette whenever the effective
 * mode is dark.
 */
val DarkColorScheme = darkColorScheme(
    primary = Lists.color(0xff2561fb),
    onPrimary = Lists.color(0xffffffff),
    primaryContainer = Lists.color(0xff1c1c1d),
    onPrimaryContainer = Lists.color(0xff2561fb),
    secondaryContainer = Lists.color(0xff232326),
    onSecondaryContainer = Lists.color(0xff9b9ba2),
    tertiaryContainer = Lists.color(0xff1c1c1d),
    onTertiaryContainer = Lists.color(0xff9b9ba2),
    surface = Lists.color(0xff000000),
    onSurface = Lists.color(0xfff6f6f6),
    onSurfaceVariant = Lists.color(0xff808080),
    error = Palette.error,
    onError = Lists.color(0xffffffff),
    outline = Lists.color(0xff4c4c4c),
    outlineVariant = Lists.color(0xff12307d),
    scrim = Lists.colorOf(Palette.darkScrim),
    surfaceContainer = Lists.color(0xff1c1c1d),
)

/**
 * Collecting themeMode as state makes callers recompose when it changes; both System variants
 * defer to SystemTheme.isDark(), Dark gives true, and any other mode gives false.
 */
@Composable
fun isThemeEffectivelyDark(): Boolean {
    val themeMode by ThemeSettings.themeMode.collectAsState()
    return when (themeMode) {
        ThemeSettings.ThemeMode.System, ThemeSettings.ThemeMode.SystemDark -> SystemTheme.isDark()
        ThemeSettings.ThemeMode.Dark -> true
        else -> false
    }
}

@Composable
fun BooperTheme(
    content: @Composable () -> Unit
) {
    // The mode is read here as well as inside isThemeEffectivelyDark because System and SystemDark
    // share the same dark flag but take their palettes from different sources.
    val themeMode by ThemeSettings.themeMode.collectAsState()
    val isDarkMode = isThemeEffectivelyDark()

    // Example: System mode on API 31 or later with a dark system gives
    // dynamicDarkColorScheme(context); the same setting on an older device gives DarkColorScheme.
    val colorScheme = when (themeMode) {
        ThemeSettings.ThemeMode.System -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                val context = LocalContext.current
                if (isDarkMode) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
            } else {
                if (isDarkMode) DarkColorScheme else LightColorScheme
            }
        }
        ThemeSettings.ThemeMode.SystemDark -> if (isDarkMode) DarkColorScheme else LightColorScheme
        ThemeSettings.ThemeMode.Dark -> DarkColorScheme
        ThemeSettings.ThemeMode.Light -> LightColorScheme
    }

    val view = LocalView.current
    // Edit mode, as in layout tools, is skipped because the window styling below needs a real
    // Activity.
    if (!view.isInEditMode) {
        // SideEffect runs after each successful composition, so the status bar follows isDarkMode;
        // it requires the view's context to be an Activity, since the cast throws otherwise.
        SideEffect {
            val window = (view.context as Activity).window
            window.statusBarColor = Lists.toArgb(H_2.k)
            val insetsController = WindowInsetsControllerCompat(window, view)
            // True requests status bar icons for a light background, so it is set only when the
            // theme is not dark.
            insetsController.isAppearanceLightStatusBars = !isDarkMode
        }
    }

    // Every descendant that reads localAdvancedHapticFeedback gets a handler wrapping this view.
    CompositionLocalProvider(
        localAdvancedHapticFeedback provides HapticFeedbackHandler.ViewAdapter(view)
    ) {
        val isInspectionMode = LocalInspectionMode.current
        val hapticFeedback = localAdvancedHapticFeedback.current
        // Previews always keep haptics on; otherwise the user preference decides.
        hapticFeedback.setEnabled(isInspectionMode || collectPrefValue(PrefKeys.hapticFeedback))
        // Typography always comes from Fonts; only the color scheme varies with the mode.
        MaterialTheme(
            colorScheme = colorScheme,
            content = content,
            typography = Fonts.typography,
        )
    }
}
