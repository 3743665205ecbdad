/*
 * Acts as a click action. If the message menu is visible, it only hides it. Otherwise it calls
 * onSelect with the selected coordinates, or with fallbackState when no selection is set.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableState
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates

class ToggleOrSelectAction(
    val menuVisibility: MessageMenuState, val onSelect: ((BubbleCoordinates?) -> Unit),
    val selectedState: MutableState<BubbleCoordinates?>, val fallbackState:MutableState<BubbleCoordinates?>
) : () -> Unit {
    override fun invoke() {
        if (menuVisibility.isVisible.value) return run { menuVisibility.isVisible.value = false }
        // If both states are null, onSelect receives null.
        onSelect(selectedState.value ?: fallbackState.value)
    }

}
