/*
 * For kinds 0 and 1, the code reads the list element at the value's integer index, discards it and
 * returns null. Any other kind turns the SwipeableState's offset into a horizontal IntOffset.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

@OptIn(ExperimentalMaterialApi::class)
class SwipeOffsetLambda(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {
    override operator fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val index = (value as Number).toInt()
                (target as List<*>).get(index)
                return null
            }
            1 -> {
                val index = (value as Number).toInt()
                (target as List<*>).get(index)
                return null
            }
            else -> {
                // Horizontal offset following the swipe position.
                val offsetX = (target as SwipeableState<*>).offset.value.roundToInt()
                // roundToInt rounds to the nearest integer, so an offset of 12.6 gives x 13, while
                // y stays 0.
                return IntOffset(offsetX, 0)
            }
        }
    }
}
