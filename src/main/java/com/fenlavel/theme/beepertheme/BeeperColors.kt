package com.fenlavel.theme.beepertheme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import androidx.compose.ui.graphics.Color

/**
 * The app's colours. The fixed ones are the brand's; the others follow the current
 * MaterialTheme. The overloads taking a [Composer] serve lowered callers.
 */
object BeeperColors {
    val accent: Color = Color(0xFF0D4FFB)

    val Scrim: Color = Color.Black

    val borderColor: Color = Color(0xFFB3B3B3)

    val contentColor: Color = Color(0xFF808080)

    val pinTint: Color = accent

    val favoritesBackgroundLight: Color = Color(0xFFFFF4D6)

    val favoritesBackgroundDark: Color = Color(0xFF3A3220)

    @Composable
    fun backgroundPrimary(): Color = MaterialTheme.colorScheme.surface

    @Composable
    fun textPrimary(): Color = MaterialTheme.colorScheme.onSurface

    @Composable
    fun secondaryText(): Color = MaterialTheme.colorScheme.onSurfaceVariant

    fun primaryText(composer: Composer): Color = runComposable(composer, 0) { textPrimary() }

    fun secondaryText(composer: Composer): Color = runComposable(composer, 0) { secondaryText() }

    fun textColor(composer: Composer): Color = runComposable(composer, 0) { textPrimary() }
}

/** Colours of the current theme under the names the screens read them by. */
object ThemeColors {
    fun contentColor(composer: Composer): Color =
        runComposable(composer, 0) { MaterialTheme.colorScheme.onSurface }
}

@Composable
fun accentColor(): Color = MaterialTheme.colorScheme.primary

val accentColor: Color
    @Composable get() = accentColor()

@Composable
fun beeperThemeColor(): Color = MaterialTheme.colorScheme.primary

@Composable
fun surfaceColor(): Color = MaterialTheme.colorScheme.surface

@Composable
fun shareButtonSurfaceColor(): Color = MaterialTheme.colorScheme.surfaceContainer

@Composable
fun primaryTextColor(): Color = MaterialTheme.colorScheme.onSurface

@Composable
fun secondaryTextColor(): Color = MaterialTheme.colorScheme.onSurfaceVariant

@Composable
fun defaultTextColor(): Color = MaterialTheme.colorScheme.onSurface

@Composable
fun iconColor(): Color = MaterialTheme.colorScheme.onSurface

/** Text and icons on a message bubble: on the accent for one's own messages. */
@Composable
fun bubbleContentColor(sentByMe: Boolean): Color =
    if (sentByMe) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface

val backgroundColor: Color
    @Composable get() = MaterialTheme.colorScheme.surface

val toolbarBackgroundColor: Color
    @Composable get() = MaterialTheme.colorScheme.surfaceContainer
