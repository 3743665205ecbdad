/*
 * Turns RecoveryCodeGenerationViewModel.generate into a plain () -> Unit callback.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeGenerationViewModel

internal class GenerateRecoveryCodeAction(
    private val viewModel: RecoveryCodeGenerationViewModel
) : Function0<Unit> {
    override fun invoke() {
        viewModel.generate()
    }
}
