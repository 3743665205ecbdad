/*
 * Clears the shared recoveryCodeGenerated flag and then resets the recovery-code view model, all
 * as a single () -> Unit callback.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeGenerationViewModel
import com.fenlavel.chat.booper.shared.SharedViewModel

internal class ResetRecoveryCodeAction(
    private val sharedViewModel: SharedViewModel,
    private val viewModel: RecoveryCodeGenerationViewModel
) : Function0<Unit> {
    override fun invoke() {
        sharedViewModel.recoveryCodeGenerated = false
        viewModel.reset()
    }
}
