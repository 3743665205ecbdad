/*
 * Supplies an IntOffset that ignores the density passed in and returns one of two fixed offsets,
 * chosen by a boolean that is set at construction.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class ConditionalOffset(
    private val whenTrue: IntOffset,
    private val whenFalse: IntOffset,
    private val condition: Boolean
) : (Density) -> IntOffset {

    override fun invoke(density: Density): IntOffset {
        return if (condition) whenTrue else whenFalse
    }
}
