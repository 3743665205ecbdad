/*
 * Launches a coroutine on the given scope that passes "NotificationPermission" to
 * navigateToNextOnboardingRoute; the caller returns before that call runs.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun notificationPermissionStepAction(
    scope: CoroutineScope,
    sharedViewModel: SharedViewModel
) {
    scope.launch {
        sharedViewModel.navigateToNextOnboardingRoute("NotificationPermission")
    }
}
