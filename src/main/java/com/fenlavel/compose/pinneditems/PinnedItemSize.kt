/*
 * Width classes for pinned tiles, picked from the window width in dp.
 */
package com.fenlavel.compose.pinneditems

sealed class PinnedItemSize {
    data object Tiny : PinnedItemSize()

    data object Regular : PinnedItemSize()

    data object Large : PinnedItemSize()
}
