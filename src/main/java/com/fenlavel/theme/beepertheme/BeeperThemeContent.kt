package com.fenlavel.theme.beepertheme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable

/** Shows [content] in the app's theme (previews and cards that stand on their own). */
@Composable
fun beeperThemeContent(content: @Composable () -> Unit) {
    BeeperTheme(content)
}

/** The theme checks as lowered callers reach them. */
object BeeperThemeKt {
    fun isDarkTheme(composer: Composer): Boolean = runComposable(composer, 0) { !isLightTheme() }
}
