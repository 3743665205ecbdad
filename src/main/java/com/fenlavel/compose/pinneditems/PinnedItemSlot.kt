/*
 * Serves as the per-index function given to the grid, passing each index and its list element to
 * the stored selector.
 */
package com.fenlavel.compose.pinneditems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material.q0_2

/** Applies the selector to an index and the item at that index. */
class PinnedItemSlot(
    val kind: Int,
    val selector: Function2<*, *, *>,
    val items: List<*>,
) : (Any?) -> Any? {
    /**
     * Every kind takes the same path: arg must be a Number and a valid index into items, and the
     * selector must be a q0_2, or the call throws.
     */
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (arg as Number).toInt()
                return (selector as q0_2).invoke(index, items[index])
            }
            else -> {
                val index = (arg as Number).toInt()
                return (selector as q0_2).invoke(index, items[index])
            }
        }
    }
}
