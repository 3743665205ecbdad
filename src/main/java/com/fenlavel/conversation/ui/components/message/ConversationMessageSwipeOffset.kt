package com.fenlavel.conversation.ui.components.message

import androidx.compose.material.SwipeableState
import kotlin.math.roundToInt

/** Offsets the message horizontally by the current swipe offset. */
internal class ConversationMessageSwipeOffset(
    private val swipeableState: SwipeableState<Int>
): (s0.c_2) -> s0.j_2 {
    /**
     * The state's float value is rounded to an integer x, with y always 0. For example, 12.6
     * becomes 13 and -12.5 becomes -12.
     */
    override fun invoke(density: s0.c_2): s0.j_2 = L.b_2.c(swipeableState.e.value.roundToInt(), 0)
}
