/*
 * Offset provider that turns the live swipe offset into a pixel offset each time it is invoked.
 * Reading at call time tracks the drag as it moves.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.fenlavel.conversation.ui.components.message

import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

private class SwipeOffsetLambdaB(
    private val swipeableState: SwipeableState<Int>,
) : (Density) -> IntOffset {
    /**
     * roundToInt rounds to the nearest pixel, so 12.6 becomes 13; y stays 0.
     */
    override fun invoke(density: Density) = IntOffset(swipeableState.offset.value.roundToInt(), 0)
}
