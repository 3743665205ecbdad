/*
 * No-argument callback that starts recovery-code verification through RecoveryCodeViewModel,
 * handing it a suspend step built from the shared view model and navigator.
 */
package com.fenlavel.chat.booper.ui.compose

import androidx.navigation.NavController
import com.fenlavel.chat.booper.onboarding.login.RecoveryCodeViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel

internal class ClearRecoveryCodeAndNavigate(
    private val viewModel: RecoveryCodeViewModel,
    private val sharedViewModel: SharedViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        // Each call builds a fresh ClearAndNavigateCoroutine over the same shared view model and
        // navigator.
        viewModel.verifyRecoveryCode(
            ClearAndNavigateCoroutine(sharedViewModel, navController)
        )
    }
}
