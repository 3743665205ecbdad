/*
 * Each helper runs the callback it is given once, inside the caller's coroutine.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.youreInControlStepStarted(
    onStepStarted: () -> Unit,
) {
    onStepStarted()
}

/**
 * Suspends until the navigateToNextRoute callback returns.
 */
internal suspend fun CoroutineScope.youreInControlNavigateToNextRoute(
    navigateToNextRoute: suspend () -> Unit,
) {
    navigateToNextRoute()
}
