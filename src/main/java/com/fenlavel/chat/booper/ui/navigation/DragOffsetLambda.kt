/*
 * Supplies a fixed horizontal pixel offset, truncated to Int, with density ignored and zero
 * vertical offset.
 */
package com.fenlavel.chat.booper.ui.navigation

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

internal class DragOffsetLambda(
    private val offsetPx: Float,
) : (Density) -> IntOffset {

    override fun invoke(density: Density): IntOffset {
        return IntOffset(offsetPx.toInt(), 0)
    }
}
