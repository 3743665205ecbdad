/*
 * Calls the given start callback once from a suspending function.
 */
package com.fenlavel.chat.booper.ui.navigation.onboarding

suspend fun runStepStarted(onStepStarted: () -> Unit) {
    onStepStarted()
}
