/*
 * Suspend block shaped for CoroutineScope.launch and used by LaunchNavigate; it only calls
 * navigateToNextRoute with the navigator and shared view model.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavController
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope

internal class NavigateCoroutine(
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        navigateToNextRoute(navController, sharedViewModel)
    }
}
