/*
 * No-argument callback that launches a coroutine in the supplied scope, and that coroutine runs
 * NavigateCoroutine to pick the next route through navigateToNextRoute.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavController
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchNavigate(
    private val scope: CoroutineScope,
    private val navController: NavController,
    private val sharedViewModel: SharedViewModel
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = NavigateCoroutine(navController, sharedViewModel))
    }
}
