/*
 * Resets the search text when no pack is searchable, and leaves it untouched otherwise.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker

import androidx.compose.runtime.MutableState

fun stickerPackSectionedPickerSearchReset(hasSearchablePacks: Boolean, searchText: MutableState<String>) {
    if (!hasSearchablePacks) {
        searchText.value = ""
    }
}
