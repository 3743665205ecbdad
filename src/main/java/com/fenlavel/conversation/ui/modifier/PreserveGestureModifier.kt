/*
 * Keeps system edge gestures from reaching the content by claiming horizontal drags that start at
 * a screen edge. apply reads the density, layout direction and system gesture insets while
 * composing. On each checked side, it works out a band from the edge whose width is the inset
 * minus reserveDp. A press inside that band makes the pointerInput handler consume every change of
 * the gesture on the Initial pass. Consuming stops once vertical motion outweighs horizontal
 * motion, or when the pointer is released.
 */
package com.fenlavel.conversation.ui.modifier

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemGestures
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerEventType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.abs
import kotlin.math.max

/**
 * checkLeft and checkRight name layout sides rather than screen sides: checkLeft maps to the
 * screen's left in Ltr and to its right in Rtl, and checkRight the other way round.
 */
class PreserveGestureModifier(
    private val reserveDp: Dp,
    private val checkLeft: Boolean,
    private val checkRight: Boolean
) {
    @Composable
    fun apply(modifier: Modifier): Modifier {
        // With neither side checked nothing is read, and the modifier comes back unchanged.
        if (!checkLeft && !checkRight) {
            return modifier
        }
        val density = LocalDensity.current
        val windowInsets = WindowInsets.systemGestures
        val layoutDirection = LocalLayoutDirection.current
        val leftInset = windowInsets.getLeft(density, layoutDirection)
        val rightInset = windowInsets.getRight(density, layoutDirection)

        // short circuit when no insets are found
        if (leftInset == 0 && rightInset == 0) {
            return modifier
        }

        // Maps the layout-relative flags onto screen-space insets, because the inset values and
        // pointer x are both measured from the left edge.
        val includeLeftInset = when {
            layoutDirection == LayoutDirection.Rtl && checkRight -> true
            layoutDirection == LayoutDirection.Ltr && checkLeft -> true
            else -> false
        }
        val includeRightInset = when {
            layoutDirection == LayoutDirection.Rtl && checkLeft -> true
            layoutDirection == LayoutDirection.Ltr && checkRight -> true
            else -> false
        }

        val reserve = with(density) {
            reserveDp.roundToPx()
        }
        // Example: a 60px left inset and reserveDp of 16dp at density 2 (32px) give a 28px band,
        // so a press at x ≤ 28 is consumed. An inset at or below the reserve gives 0.
        val leftReserve = if (includeLeftInset) {
            max(0, leftInset - reserve)
        } else {
            0
        }
        val rightReserve = if (includeRightInset) {
            max(0, rightInset - reserve)
        } else {
            0
        }
        // No band is wider than zero, so no input handler is installed at all.
        if (leftReserve == 0 && rightReserve == 0) {
            return modifier
        }
        return modifier.pointerInput(Unit) {
            awaitEachGesture {
                var isGestureConsuming = false
                // The loop never returns, so awaitEachGesture does not start a fresh gesture here,
                // and the flag is reset by hand on Release instead.
                while (true) {
                    // The Initial pass reaches this handler before the content's handlers, so
                    // changes consumed here show up as consumed to them.
                    val event = awaitPointerEvent(PointerEventPass.Initial)
                    if (event.type == PointerEventType.Press) {
                        // Only the first pointer's x decides, and only a Press event re-decides,
                        // so a second finger's press re-evaluates from the first change.
                        val pressX = event.changes.first().position.x
                        isGestureConsuming = when {
                            includeLeftInset && pressX <= leftReserve -> true
                            // size is this node's pixel size, so the right band is measured back
                            // from its width.
                            includeRightInset && pressX >= size.width - rightReserve -> true
                            else -> false
                        }
                    }
                    // while consuming, stop once the summed y movement outweighs the summed x movement
                    if (isGestureConsuming && event.type == PointerEventType.Move) {
                        val dx = event.changes.fold(0f) { sum, change ->
                            sum + (change.position.x - change.previousPosition.x)
                        }
                        val dy = event.changes.fold(0f) { sum, change ->
                            sum + (change.position.y - change.previousPosition.y)
                        }
                        // Once cleared here, consuming stays off until the next Press; later
                        // horizontal motion does not turn it back on.
                        if (abs(dx) < abs(dy)) {
                            isGestureConsuming = false
                        }
                    }
                    // Runs before the Release reset, so the release change of a consumed gesture
                    // is consumed too.
                    if (isGestureConsuming) {
                        event.changes.forEach { it.consume() }
                    }
                    if (event.type == PointerEventType.Release) {
                        isGestureConsuming = false
                    }
                }
            }
        }
    }
}
