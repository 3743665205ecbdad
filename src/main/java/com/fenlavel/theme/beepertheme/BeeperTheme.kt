/*
 * Exposes the theme wrapper and a light-theme check under the JVM class name
 * BeeperThemeComposables, both delegating to BooperTheme helpers.
 */
@file:JvmName("BeeperThemeComposables")

package com.fenlavel.theme.beepertheme

import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.ui.theme.BooperTheme
import com.fenlavel.chat.booper.ui.theme.isThemeEffectivelyDark

@Composable
fun BeeperTheme(content: @Composable () -> Unit) {
  BooperTheme(content)
}

@Composable
fun isLightTheme(): Boolean {
  val isLight = !isThemeEffectivelyDark()
  return isLight
}
