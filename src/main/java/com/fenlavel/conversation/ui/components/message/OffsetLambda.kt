/*
 * Offset provider that returns the stored IntOffset unchanged, whatever density it is given.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class OffsetLambda(
    private val offsetValue: IntOffset
) : (Density) -> IntOffset {
    override fun invoke(density: Density): IntOffset {
        return this.offsetValue
    }
}
