/*
 * Shows a design-time preview of the validation code screen while a code is submitting, with "a"
 * as the entered code and no-op callbacks.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
private fun ValidationCodeInputSubmittingScreenPreview() {
    val state = remember { mutableStateOf<ValidationCodeInputState>(ValidationCodeInputState.Submitting("a")) }
    ValidationCodeInputScreen(state, {}, {}, {})
}
