/*
 * Maps an index to renderer.invoke(index, items[index]). The index must lie in 0 until items.size.
 */
package com.fenlavel.conversation.ui.components.details

import androidx.compose.material3.r2_2

class DetailsIndexedItemContent(
    val renderer: r2_2,
    val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return renderer.invoke(index, item)
    }
}
