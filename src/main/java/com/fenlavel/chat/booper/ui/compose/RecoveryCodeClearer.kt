/*
 * Callback that empties the recovery code in the view model's state flow and copies every other
 * field unchanged.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.onboarding.login.RecoveryCodeViewModel
import kotlinx.coroutines.flow.update

internal class RecoveryCodeClearer(
    private val viewModel: RecoveryCodeViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.state.update { it.copy(code = "") }
    }
}
