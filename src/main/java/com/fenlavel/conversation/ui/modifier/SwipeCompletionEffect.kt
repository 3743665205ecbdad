/*
 * Runs when a swipe ends at value 1: when its DisposableEffect is disposed, it checks the swipe
 * state's currentValue at that moment. At 1 it calls onComplete at most once, gives haptic
 * feedback and springs the state back to 0. Any other value re-arms completion. The springback
 * itself changes currentValue, which disposes the next instance and resets completed.
 */
@file:OptIn(ExperimentalMaterialApi::class)

package com.fenlavel.conversation.ui.modifier

import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SwipeCompletionEffect(
    private val activeSwipeState: SwipeableState<Int>,
    private val onComplete: () -> Unit,
    private val hapticFeedback: HapticFeedback,
    private val scope: CoroutineScope,
    private val completed: MutableState<Boolean>,
) : DisposableEffectResult {

    override fun dispose() {
        // The completed guard blocks a repeat onComplete until a dispose sees a value other than
        // 1.
        if ((activeSwipeState.currentValue == 1)) {
            if (!completed.value) {
                completed.value = true
                onComplete()
            }
            // feedback for the completed swipe, then slide back
            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
            scope.launch {
                activeSwipeState.animateTo(
                    0,
                    spring(
                        Spring.DampingRatioLowBouncy,
                        Spring.StiffnessMedium
                    )
                )
            }
        } else {
            // Reached when the value leaves 1 (for example after the springback), so the next
            // swipe to 1 completes again.
            completed.value = false
        }
    }
}
