/*
 * Supplies a fixed offset as a function of density. It ignores the density and returns start plus
 * delta, component by component.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class OffsetTranslator(val start: IntOffset, val delta: IntOffset): (Density) -> IntOffset{
    override fun invoke(density: Density): IntOffset {
        return start + delta
    }
}
