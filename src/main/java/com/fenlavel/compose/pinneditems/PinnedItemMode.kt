/*
 * Behaviour options for one pinned tile: plain, removable, or selectable with its current selected
 * state.
 */
package com.fenlavel.compose.pinneditems

sealed class PinnedItemMode {
    data object Regular : PinnedItemMode()
    data object RemovePin : PinnedItemMode()
    data class Selection(val isSelected: Boolean) : PinnedItemMode()
}
