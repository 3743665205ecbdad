package com.fenlavel.conversation.ui.components.messagecomposer

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.ActivePickerState
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerState
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import logging.Logger

/**
 * A null pickerState means no picker is active.
 */
class AttachmentPickerViewModel(
    val application: Application,
) : ViewModel(), sr.a_2 {
    val pickerState = MutableStateFlow<ActivePickerState?>(null)
    val captureUri = MutableStateFlow<Uri?>(null)

    fun setCaptureUri(uri: Uri?) {
        val logger = Logger.Default
        logger.tag("AttachmentPickerVM")
        logger.debug("Setting captureUri to $uri")
        captureUri.value = uri
    }

    fun requestPicker(
        state: PickerState,
        type: PickerType,
    ) {
        val logger = Logger.Default
        logger.tag("AttachmentPickerVM")
        logger.debug("Picker ${type.route} requests $state")
        // An Idle request from a type other than the current one is ignored, so a stale picker
        // can't reset another picker. With no active picker, an Idle request leaves the state
        // null.
        pickerState.update { currentState ->
            if (state == PickerState.Idle &&
                type != currentState?.type
            ) {
                return@update currentState
            }

            ActivePickerState(
                pickerState = state,
                type = type,
            )
        }
    }

    fun updatePickerState(state: PickerState) {
        val logger = Logger.Default
        logger.tag("AttachmentPickerVM")
        logger.debug("Update current picker state to $state")
        // Nothing happens when no picker is active. Otherwise only the state changes and the
        // current type is kept.
        pickerState.update { currentState ->
            currentState?.let {
                ActivePickerState(
                    pickerState = state,
                    type = it.type,
                )
            }
        }
    }
}
