@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.fenlavel.conversation.ui.components.message

import androidx.compose.material.SwipeableState
import androidx.compose.ui.unit.IntOffset
import kotlin.Function1
import kotlin.math.roundToInt

// Kind 0: horizontal offset of a swipeable item; otherwise: content type of a list item (always null)
class SwipeOffsetFunction(val target: Any, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        return when (kind) {
            0 -> {
                // The swipe offset is rounded to whole pixels for x; y is always zero.
                IntOffset(
                    (target as SwipeableState<*>).offset.value.roundToInt(),
                    0
                )
            }
            else -> {
                // arg must be a Number; an index outside the list throws IndexOutOfBoundsException
                // before null is returned.
                val index = (arg as Number).toInt()
                (target as List<*>)[index]
                null
            }
        }
    }
}
