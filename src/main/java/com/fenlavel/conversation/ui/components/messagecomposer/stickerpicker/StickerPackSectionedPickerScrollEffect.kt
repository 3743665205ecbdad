package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import androidx.compose.foundation.lazy.grid.LazyGridState

/**
 * Must run inside a coroutine, such as a launched effect.
 */
suspend fun stickerPackSectionedPickerScrollEffect(gridState: LazyGridState) {
    // Brings the grid back to its first item with no offset.
    gridState.scrollToItem(0, 0)
}
