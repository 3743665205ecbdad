/*
 * No-argument callback that launches SetNavigationFlagCoroutine in the given scope. That coroutine
 * sets the skippedRecoveryCode flag and moves routing on, and the launch returns without waiting
 * for it.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavController
import com.fenlavel.chat.booper.shared.SharedViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchSetNavigationFlag(
    private val scope: CoroutineScope,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        scope.launch(block = SetNavigationFlagCoroutine(sharedViewModel, navController))
    }
}
