package com.fenlavel.chat.booper.ui.theme

import androidx.compose.runtime.Composable

/** The app theme around [content]: BooperTheme under the name the permission step calls. */
@Composable
fun booperTheme(content: @Composable () -> Unit) = BooperTheme(content)
