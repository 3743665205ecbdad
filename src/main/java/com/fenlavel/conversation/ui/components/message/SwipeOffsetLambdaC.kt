/*
 * Offset provider that maps the swipeable state's current float offset to a horizontal integer
 * offset. Vertical movement is zero.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.fenlavel.conversation.ui.components.message

import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

private class SwipeOffsetLambdaC(
    private val swipeableState: SwipeableState<Int>,
) : (Density) -> IntOffset {
    /**
     * Reading the state inside invoke, rather than capturing its value at creation, keeps the
     * result current.
     */
    override fun invoke(density: Density): IntOffset = IntOffset(swipeableState.offset.value.roundToInt(), 0)
}
