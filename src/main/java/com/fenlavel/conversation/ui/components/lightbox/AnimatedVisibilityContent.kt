/*
 * Draws a circular, clickable indicator through VideoIndicationOverlay.PlayPauseIndicator inside a
 * BoxScope while an AnimatedVisibility shows it. Clicks go to a BooleanStateSetter bound to
 * toggleState, and the indicator's hidden argument is the inverse of that same state, so clicking
 * and showing are tied to one MutableState.
 */
package com.fenlavel.conversation.ui.components.lightbox

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import clipping.ClipModifiers
import com.fenlavel.chat.booper.settings.BooleanStateSetter
import com.fenlavel.conversation.ui.components.message.VideoIndicationOverlay
import shapes.Shapes

class AnimatedVisibilityContent(
    val scope: androidx.compose.foundation.layout.BoxScope,
    val canShowIndicator: Boolean,
    val toggleState: MutableState<Boolean>,
    val indicatorSize: Float,
    val iconSize: Float,
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        val modifier = ClipModifiers.clip(Modifier, Shapes.circle)
        val toggleState = this.toggleState
        val stateChanged = composer.O(toggleState)
        var onClick = composer.B()
        // The setter is rebuilt only when the check on toggleState returns true or the stored slot
        // holds Composer.Empty; otherwise the stored callback is reused.
        if (stateChanged || onClick === Composer.Empty) {
            onClick = BooleanStateSetter(toggleState, 4)
            composer.t(onClick)
        }
        val clickableModifier = androidx.compose.foundation.z_2.c(14, modifier, onClick as () -> Unit, null, canShowIndicator)
        // hidden is the negation of the toggle, e.g. a toggleState value of false gives hidden
        // true.
        val hidden = !toggleState.value
        VideoIndicationOverlay.PlayPauseIndicator(scope, clickableModifier, indicatorSize, iconSize, hidden, composer, 0, 0)
    }
}
