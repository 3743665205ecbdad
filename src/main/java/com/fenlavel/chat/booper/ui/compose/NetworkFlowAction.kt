/*
 * Callback that marks the security step done on the shared view model, then launches
 * navigateToNextRoute in the given scope.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavController

import com.fenlavel.chat.booper.shared.SharedViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NetworkFlowAction(
    private val sharedViewModel: SharedViewModel,
    private val scope: CoroutineScope,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // Set before the launch, so it is already true when navigateToNextRoute runs.
        sharedViewModel.securityCompleted = true
        scope.launch {
            navigateToNextRoute(navController, sharedViewModel)
        }
    }
}
