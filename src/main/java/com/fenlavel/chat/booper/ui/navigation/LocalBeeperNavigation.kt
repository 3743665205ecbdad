package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Defaults to null, so readers must handle the absence of a provider. Static, so changing the
 * value recomposes the whole subtree.
 */
val LocalBeeperNavigation = staticCompositionLocalOf<BeeperNavigationState?> { null }
