/*
 * Shows the input screen in the IDE preview with a remembered Idle view state and three no-op
 * callback objects.
 */
package com.fenlavel.chat.booper.onboarding.relaytokeninput

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.Preview

@Composable
@Preview
public fun ValidationCodeInputIdleScreenPreview() {
    val state = remember { mutableStateOf(RelayTokenInputViewState.Idle) }
    // The arguments are positional, so their order must match RelayTokenInputScreen's parameters.
    RelayTokenInputScreen(
        state,
        ValidationCodeInputIdleScreenPreviewOnValidate,
        ValidationCodeInputIdleScreenPreviewSkip,
        ValidationCodeInputIdleScreenPreviewReport,
    )
}
