/*
 * Checks a typed recovery code against the generated one held in the view model's UI state, and
 * writes the result back into that state. It acts only while the state is Generated with a Manual
 * saving method; otherwise it logs and returns. On a match it marks the code verified, then
 * confirms storage in the view model's scope.
 */
package com.fenlavel.chat.booper.onboarding.newuser

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import qs.a_2

class ManualCodeVerifier(
    private val viewModel: RecoveryCodeGenerationViewModel,
) : (String) -> Unit {
    override fun invoke(enteredCode: String) {
        val currentState = viewModel.uiState
        val generatedState = currentState.value as? RecoveryCodeState.Generated
        val method = generatedState?.savingMethod
        if (generatedState == null || method !is SavingMethod.Manual) {
            a_2.m("RecoveryCodeGenerationViewModel")
            a_2.k("Cannot verify manual code, current saving method is not manual: $method")
            return
        }
        val expected = generatedState.code
        // Only surrounding whitespace is ignored, and the comparison is case-sensitive, so " AB12
        // " matches "AB12" but "ab12" does not.
        val matches = enteredCode.trim() == expected
        if (matches) {
            currentState.value = generatedState.copy(
                savingMethod = SavingMethod.Manual(
                    verifying = false,
                    verified = true,
                    verificationFailed = false,
                ),
            )
            viewModel.viewModelScope.launch {
                viewModel.confirmRecoveryCodeStored()
            }
        } else {
            currentState.value = generatedState.copy(
                savingMethod = SavingMethod.Manual(true, false, verificationFailed = true),
            )
        }
    }
}
