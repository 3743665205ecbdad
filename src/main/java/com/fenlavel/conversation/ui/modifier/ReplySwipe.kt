/*
 * Adds a horizontal drag that drives one of two SwipeableStates for swipe to reply. The sign of
 * the first drag delta picks the state for the rest of the drag: the reply direction drives state,
 * and the opposite direction drives fullPageSwipeState. When the drag stops, the chosen state is
 * flung and the choice is cleared. A reply reaching state value 1 is picked up by
 * SwipeCompletionEffect, keyed on state.currentValue.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.fenlavel.conversation.ui.modifier

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalHapticFeedback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

val ReplyThreshold = 44f

/**
 * Enable swipe to reply
 */
fun Modifier.replySwipe(
    enabled: Boolean,
    reverse: Boolean,
    state: SwipeableState<Int>,
    fullPageSwipeState: SwipeableState<Int>,
    onComplete: () -> Unit
): Modifier {
    // When disabled, no drag handler or completion effect is attached.
    if (!enabled) {
        return this
    }
    val replySwipeModifier = ReplySwipeModifier(
        reverse,
        state,
        onComplete,
        fullPageSwipeState
    )
    // composed gives each element that uses the modifier its own remembered scope, flags and
    // effect.
    return this.composed(
        factory = { replySwipeModifier(this) }
    )
}

private class ReplySwipeModifier(
    private val reverse: Boolean,
    private val state: SwipeableState<Int>,
    private val onComplete: () -> Unit,
    private val fullPageSwipeState: SwipeableState<Int>
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val scope = rememberCoroutineScope()
        val hapticFeedback = LocalHapticFeedback.current
        // Kept outside the effect so the flag lasts across effect instances and onComplete fires
        // once for each time the swipe reaches 1.
        val completed = remember { mutableStateOf(false) }
        // null means the current drag has not picked a direction yet.
        var lastSwipeWasNegative by remember {
            mutableStateOf<Boolean?>(null)
        }

        // Changing the key disposes the previous effect, and that dispose reads the new
        // currentValue. Only state is watched, so a full page swipe never calls onComplete.
        DisposableEffect(state.currentValue) {
            SwipeCompletionEffect(state, onComplete, hapticFeedback, scope, completed)
        }

        // Example: with reverse true, a finger moving +10px gives offset * dir = -10, which counts
        // as negative and drives fullPageSwipeState.
        val dir = if (reverse) -1 else 1
        // a drag against the reply direction moves the full page instead
        val activeState = if (lastSwipeWasNegative == true) fullPageSwipeState else state

        // Clearing the flag lets the next drag choose its direction again; the velocity gets the
        // same sign flip as the drag deltas.
        val onDualSwipe: suspend CoroutineScope.(Float) -> Unit = { velocity ->
            lastSwipeWasNegative = null
            launch {
                activeState.performFling(velocity * dir)
            }
        }

        return modifier.draggable(
            state = rememberDraggableState { offset ->
                if (lastSwipeWasNegative == null) {
                    lastSwipeWasNegative = offset * dir < 0
                }
                (if (lastSwipeWasNegative == true) fullPageSwipeState else state).performDrag(offset * dir)
            },
            orientation = Orientation.Horizontal,
            onDragStopped = onDualSwipe,
        )
    }
}
