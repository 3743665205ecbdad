/*
 * Turns an index into a click on the matching list element.
 */
package com.fenlavel.compose


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.gestures.e_2

class ListItemClickHandler(
    val onItemClick: e_2,
    val items: List<Any>,
) : (Int) -> Any? {
    /**
     * For items [a, b], invoke(1) calls onItemClick(b) and returns its result; an index outside 0
     * until items.size throws from List.get.
     */
    override fun invoke(index: Int): Any? = onItemClick(items[index])
}
