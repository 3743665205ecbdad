package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavController
import com.fenlavel.chat.booper.shared.SharedViewModel

/**
 * Marks recovery as not active and navigates to the default next destination.
 *
 * @param sharedViewModel cross-flow state container; [SharedViewModel.isRecoveryStarted] is set
 * to `false`.
 * @param navController passed to [navigateToNextRoute].
 */
internal suspend fun resetRecoveryFlow(
    sharedViewModel: SharedViewModel,
    navController: NavController,
) {
    // Cleared first, so sharedViewModel already shows recovery as inactive when
    // navigateToNextRoute receives it.
    sharedViewModel.isRecoveryStarted = false
    navigateToNextRoute(navController, sharedViewModel)
}
