/*
 * Suspend launch block that marks the recovery code as skipped on the shared view model, then
 * routes onward.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavController
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope

internal class SetNavigationFlagCoroutine(
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Set first, so navigateToNextRoute receives this view model with the flag already set.
        sharedViewModel.skippedRecoveryCode = true
        navigateToNextRoute(navController, sharedViewModel)
    }
}
