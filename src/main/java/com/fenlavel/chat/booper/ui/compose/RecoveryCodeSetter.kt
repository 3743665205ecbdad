/*
 * Single-argument callback that forwards each entered code string to the view model's updateCode.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.onboarding.login.RecoveryCodeViewModel

internal class RecoveryCodeSetter(
    private val viewModel: RecoveryCodeViewModel
) : (String) -> Unit {
    override fun invoke(code: String) {
        viewModel.updateCode(code)
    }
}
