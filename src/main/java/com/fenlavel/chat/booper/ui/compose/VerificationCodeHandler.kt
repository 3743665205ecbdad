/*
 * Adapts the verification view model into a plain (String) -> Unit callback by passing each
 * invoked string to submitCode.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel

class VerificationCodeHandler(
    private val verificationViewModel: VerifyAnotherDeviceViewModel
) : (String) -> Unit {
    override fun invoke(emoji: String) {
        verificationViewModel.submitCode(emoji)
    }
}
