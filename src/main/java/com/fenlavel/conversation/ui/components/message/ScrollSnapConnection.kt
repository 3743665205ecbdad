/*
 * Lets a collapsible region absorb vertical nested scroll, keeping its offset in the range 0 to
 * maxOffset in a caller-owned MutableFloatState. Pre-scroll moves the offset before the child.
 * Post-scroll moves it with leftovers only when the child consumed nothing. At fling end the
 * offset jumps at once to fully open or fully closed.
 */
package com.fenlavel.conversation.ui.components.message

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

internal class ScrollSnapConnection(
    private val offsetState: MutableFloatState,
    private val maxOffset: Float,
) : NestedScrollConnection {
    override fun onPreScroll(
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        val delta = available.y
        // With the offset already at 0, negative deltas are left entirely to the child here; they
        // can only grow the offset later in onPostScroll.
        if (delta < 0f && offsetState.floatValue <= 0f) {
            return Offset.Zero
        }

        val prevOffset = offsetState.floatValue
        // Subtracting delta means negative deltas grow the offset and positive ones shrink it. For
        // example, prev 50, max 100 and delta -80 gives 130, clamped to 100, and returns -50 as
        // consumed.
        val newOffset = (prevOffset - delta).coerceIn(0f, maxOffset)
        offsetState.floatValue = newOffset
        return Offset(0f, prevOffset - newOffset)
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        // Any consumption by the child, even partial, leaves the rest unused so the region does
        // not move together with the list.
        if (consumed != Offset.Zero) return Offset.Zero
        val prevOffset = offsetState.floatValue
        val newOffset = (prevOffset - available.y).coerceIn(0f, maxOffset)
        offsetState.floatValue = newOffset
        return Offset(0f, prevOffset - newOffset)
    }

    override suspend fun onPostFling(
        consumed: Velocity,
        available: Velocity,
    ): Velocity {
        // Snap fully open once past 80% of the maximum offset, otherwise close.
        offsetState.floatValue =
            if (offsetState.floatValue >= maxOffset * 0.8f) {
                // With maxOffset 100, an offset of 80 or more snaps to 100, while 79.9 snaps to 0;
                // the change is instant, not animated.
                maxOffset
            } else {
                0f
            }
        // The default onPostFling consumes nothing, so all of the available velocity is left to
        // the parent.
        return super.onPostFling(consumed, available)
    }
}
