/*
 * Shows the navigation back stack through NavDisplay, with every push, pop and predictive back
 * drawn as a plain cross-fade and screens supplied by Koin's entry provider. Back presses go to
 * the state's pop, and a settings root gets the theme background.
 */
package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation3.scene.Scene
import androidx.navigation3.ui.NavDisplay
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import org.koin.compose.navigation3.koinEntryProvider

@Composable
fun BeeperNavigationHost(beeperNavigation: BeeperNavigationState) {
    val backStack = beeperNavigation.backStack
    // The root is the bottom entry of the stack; it is null when the stack is empty.
    val rootDestination = backStack.firstOrNull()

    var modifier: Modifier = Modifier
    // Settings screens get the theme background behind the navigation display.
    if (rootDestination == SettingsBaseDestination || rootDestination == TopLevelSettingsDestination) {
        modifier = Modifier.background(MaterialTheme.colorScheme.background)
    }

    // An empty stack draws nothing, so NavDisplay is never called with one.
    if (backStack.isEmpty()) return

    Box(modifier = modifier.fillMaxSize()) {
        NavDisplay(
            backStack = backStack,
            onBack = { beeperNavigation.pop() },
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            popTransitionSpec = { fadeIn() togetherWith fadeOut() },
            predictivePopTransitionSpec = { fadeIn() togetherWith fadeOut() },
            entryProvider = koinEntryProvider(),
        )
    }
}

/**
 * True when any entry of the scene has a ReportBugDestination as its content key; other settings
 * destinations do not count.
 */
fun containsSettingsDestination(scene: Scene<Any>): Boolean =
    scene.entries.any { it.contentKey is ReportBugDestination }
