/*
 * Always raises the restart prompt flag and then accepts, whatever promptUser holds.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState

internal class LabsPromptRestart(
    private val promptAppRestart: MutableState<Boolean>,
) : (Boolean, () -> Unit) -> Unit {
    override fun invoke(
        promptUser: Boolean,
        accept: () -> Unit,
    ) {
        promptAppRestart.value = true
        accept()
    }
}
