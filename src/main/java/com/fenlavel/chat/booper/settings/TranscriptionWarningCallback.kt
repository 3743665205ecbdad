/*
 * Handles the answer to the transcription warning by saving the choice through the view model.
 * Depending on the answer, it either stores a pending warning or runs accept at once.
 */
package com.fenlavel.chat.booper.settings

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class TranscriptionWarningCallback(
    private val acceptedState: MutableState<DisplayableWarning?>,
    private val viewModel: SettingsViewModel,
) : (Boolean, () -> Unit) -> Unit {
    override fun invoke(
        warningAccepted: Boolean,
        accept: () -> Unit,
    ) {
        // On acceptance, accept is not called here. It is stored in acceptedState together with
        // the flag.
        if (warningAccepted) {
            acceptedState.value = DisplayableWarning(warningAccepted, accept)
            viewModel.viewModelScope.launch { viewModel.setTranscriptionWarningAccepted(true) }
        } else {
            viewModel.viewModelScope.launch { viewModel.setTranscriptionWarningAccepted(false) }
            accept()
        }
    }
}
