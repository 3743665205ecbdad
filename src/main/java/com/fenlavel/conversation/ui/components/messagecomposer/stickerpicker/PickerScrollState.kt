package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

/**
 * The sticker picker's scroll position (first visible item and its offset); reset puts it back at
 * the top, as the picker does when it leaves composition (rememberPickerScrollState).
 */
class PickerScrollState {
    var firstVisibleItemIndex by mutableIntStateOf(0)
    var firstVisibleItemScrollOffset by mutableIntStateOf(0)

    fun reset() {
        firstVisibleItemIndex = 0
        firstVisibleItemScrollOffset = 0
    }
}
