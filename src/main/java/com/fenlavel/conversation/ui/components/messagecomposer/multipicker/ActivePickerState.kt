/*
 * Pairs a picker's current state with the kind of picker it belongs to.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.multipicker

data class ActivePickerState(
    val pickerState: PickerState,
    val type: PickerType
)
