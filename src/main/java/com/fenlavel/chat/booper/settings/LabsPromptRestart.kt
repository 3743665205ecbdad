package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState

/**
 * Sets the restart flag only when promptUser is true; accept runs on every call.
 */
internal class LabsPromptRestart(
    private val promptAppRestart: MutableState<Boolean>,
) : (Boolean, () -> Unit) -> Unit {
    override fun invoke(
        promptUser: Boolean,
        accept: () -> Unit,
    ) {
        if (promptUser) {
            promptAppRestart.value = true
        }
        accept()
    }
}
