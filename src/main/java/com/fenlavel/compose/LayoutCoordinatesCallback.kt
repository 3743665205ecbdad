/*
 * A one-argument callback whose behaviour depends on `kind`. When `kind` is 0, it indexes the
 * captured list and returns null. Any other `kind` wraps the argument's layout coordinates in
 * `BubbleCoordinates` and stores them in the captured state.
 */
package com.fenlavel.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.fenlavel.conversation.ui.components.lightbox.BubbleCoordinates

class LayoutCoordinatesCallback(
    val captured: Any,
    val kind: Int,
) : Function1<Any, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any): Any? {
        return when (kind) {
            0 -> {
                val index = (p1 as Number).toInt()
                val cached = captured as List<*>
                cached[index]
                null
            }

            else -> {
                val coordinates = p1 as LayoutCoordinates
                val state = captured as MutableState<BubbleCoordinates?>
                val block = BubbleCoordinates(coordinates, 0)
                // Each call replaces the previous value, so readers see only the latest layout's
                // coordinates.
                state.value = block
                Unit
            }
        }
    }
}
