/*
 * Tracks a picker's lifecycle: idle, opening, closed, or finished with a result.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.multipicker

sealed class PickerState {
    object Idle : PickerState()
    object Opening : PickerState()
    object Closed : PickerState()
    data class Success(val externalPickerResult: PickerResult) : PickerState()
}
