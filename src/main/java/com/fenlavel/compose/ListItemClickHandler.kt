package com.fenlavel.compose

import androidx.compose.foundation.gestures.e_2

class ListItemClickHandler(
    val onItemClick: e_2,
    val items: List<Any>,
) : (Int) -> Any? {
    /**
     * The index must lie within items; an out-of-range index throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = onItemClick(items[index])
}
