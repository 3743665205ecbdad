/*
 * Acts as a single getter whose behavior is chosen by label. Label 0 reads a SwipeableState offset
 * as a horizontal IntOffset; any other label treats target as a list indexed by arg.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.fenlavel.conversation.ui.components.message

import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt

class SwipeOffsetOrListGetter(private val target: Any, private val label: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        return when (label) {
            // The offset is rounded to whole pixels, and y is always 0; for example, 12.6 becomes
            // IntOffset(13, 0).
            0 -> IntOffset((target as SwipeableState<*>).offset.value.roundToInt(), 0)
            1 -> {
                (target as List<*>)[(arg as Number).toInt()]
                null
            }
            else -> {
                (target as ArrayList<*>)[(arg as Number).toInt()]
                null
            }
        }
    }
}
