/*
 * Shows a design-time preview of the validation code screen in its Loading state, passing no-op
 * lambdas for its three callbacks.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun ValidationCodeInputScreenPreview() {
    val state = remember { mutableStateOf<ValidationCodeInputState>(ValidationCodeInputState.Loading()) }
    ValidationCodeInputScreen(state, {}, {}, {})
}
