/*
 * Fades out a highlight: with no ids it clears the highlight at once; otherwise it jumps to full,
 * holds for half a second, fades to zero over one second, then clears the view model's dismiss
 * state.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay

internal suspend fun animateHighlight(
    highlightedChatIds: ImmutableList<Int>?,
    highlightAmount: Animatable<Float, AnimationVector1D>,
    viewModel: InboxViewModel,
) {
    if (highlightedChatIds == null) {
        highlightAmount.snapTo(0f)
        return
    }
    highlightAmount.snapTo(1f)
    delay(500)
    highlightAmount.animateTo(
        0f,
        animationSpec =
            tween(
                durationMillis = 1000,
                easing = FastOutSlowInEasing,
            ),
    )
    // Runs only after the fade completes, because cancelling the coroutine mid-animation throws
    // before this line.
    viewModel.dismissState.value = null
}
