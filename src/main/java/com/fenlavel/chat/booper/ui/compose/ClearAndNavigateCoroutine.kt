/*
 * Suspend callback that clears the needsRecoveryCode flag on the shared view model, then routes
 * onward through navigateToNextRoute.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavController
import com.fenlavel.chat.booper.shared.SharedViewModel

internal class ClearAndNavigateCoroutine(
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Cleared before routing, since navigateToNextRoute is given this same view model.
        sharedViewModel.needsRecoveryCode = false
        navigateToNextRoute(navController, sharedViewModel)
    }
}
