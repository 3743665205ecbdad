package com.fenlavel.chat.booper.ui.compose

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.fenlavel.chat.booper.settings.DevToolsScreen

// Navigation destination content that shows the developer tools screen.
val devToolsDestination: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    DevToolsScreen()
}
