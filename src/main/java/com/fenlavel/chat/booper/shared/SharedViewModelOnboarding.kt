/*
 * Suspends while getNextOnboardingRoute runs and makes no use of any value it returns.
 */
package com.fenlavel.chat.booper.shared

internal suspend fun SharedViewModel.calculateNextOnboardingRoute() {
    getNextOnboardingRoute()
}
