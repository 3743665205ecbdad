/*
 * Builds the per-message reply-swipe modifier inside composition. It derives a two-point anchor
 * map from the current density and remembers a coroutine scope and a Boolean flag. When
 * swipeState.d() returns true, it passes a mode-0 ReplySwipeLambda to p0_2.a with Unit. It then
 * takes one of two paths: a single swipeable with remembered thresholds, or a composed
 * DualReplySwipeModifier that pairs negativeState with swipeState.
 */
package com.fenlavel.conversation.ui.modifier

import app.media.util.m_2
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.text.selection.o1_2
import androidx.compose.material.SwipeableState
import androidx.compose.material.y3
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p0_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.CompositionLocalsKt
import androidx.compose.ui.platform.InspectableValueKt
import com.fenlavel.conversation.ui.components.message.ConversationListKt
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.functions.Function3
import kotlinx.coroutines.CoroutineScope

/**
 * Composed factory for the reply swipe: a single swipeable when [reverseDirection] is set,
 * otherwise a pair of swipeables driven by one drag.
 */
class ReplySwipeModifier(
    private val reverseDirection: Boolean,
    private val swipeState: SwipeableState<Int>,
    private val onReply: Function0<Unit>,
    private val negativeState: SwipeableState<Int>
) : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        unusedInt: Int
    ): Modifier {
        composer.P(1778252898)
        val swipeDistanceDp = ReplySwipeKt.SwipeDistanceDp
        // This sets the sign of the second anchor. Example: when reversed, the second anchor key
        // is computed from SwipeDistanceDp times -1 and maps to state 1, while key 0f always maps
        // to state 0.
        val direction = if (reverseDirection) -1 else 1
        val densityLocal = CompositionLocalsKt.h
        val anchors = mapOf(
            Pair(0f, 0),
            Pair((composer.Q(densityLocal) as androidx.compose.ui.unit.Density).t1(swipeDistanceDp * direction), 1)
        )
        var scopeValue = composer.B()
        if (scopeValue === Composer.Empty) {
            scopeValue = p0_2.h(EmptyCoroutineContext, composer)
            composer.t(scopeValue)
        }
        val coroutineScope = scopeValue as CoroutineScope
        // The flag starts false and is shared with the mode-0 lambda, which receives it as its
        // last field.
        var stateValue = composer.B()
        if (stateValue === Composer.Empty) {
            stateValue = o_2.k(false)
            composer.t(stateValue)
        }
        val mutableState = stateValue as MutableState<Boolean>
        val hapticFeedback = composer.Q(CompositionLocalsKt.l) as c2.a_2
        // Both sides of this if open a group with their own key and then close it, so the slot
        // layout stays balanced whether or not the effect is present.
        if (swipeState.d()) {
            composer.P(1805889022)
            // A change to any of the four captured inputs rebuilds the lambda, so it never holds a
            // stale state, callback, haptic value or scope.
            val changed = composer.O(swipeState) or composer.O(onReply) or
                composer.D(hapticFeedback) or composer.D(coroutineScope)
            var effect = composer.B()
            if (changed || effect === Composer.Empty) {
                val newEffect = ReplySwipeLambda(swipeState, onReply, hapticFeedback, coroutineScope, mutableState, 0)
                composer.t(newEffect)
                effect = newEffect
            }
            p0_2.a(Unit, effect as Function1<Any?, Any?>, composer)
            composer.J()
        } else {
            composer.P(1806721248)
            composer.J()
        }
        val modifier1: Modifier
        // When reverseDirection is set, one swipeable uses the signed anchors; otherwise the dual
        // modifier handles both directions.
        if (reverseDirection) {
            composer.P(1806751938)
            val orientation = Orientation.Horizontal
            var thresholds = composer.B()
            if (thresholds === Composer.Empty) {
                thresholds = o1_2(22)
                composer.t(thresholds)
            }
            modifier1 = m_2.M(
                y3.d(modifier, swipeState, anchors, orientation, thresholds as Function2<Any?, Any?, Any?>, 440),
                16,
                4
            )
            composer.J()
        } else {
            composer.P(1807010447)
            // The anchors for negativeState come from ConversationListKt and are computed on every
            // composition of this branch, not remembered.
            val negativeAnchors: Map<Float, Int> =
                ConversationListKt.negativeSwipeAnchors(composer.Q(densityLocal) as androidx.compose.ui.unit.Density)
            // Argument order matters: negativeState and its anchors fill the start slots, and
            // swipeState with the anchors built above fill the end slots.
            val dualSwipe = DualReplySwipeModifier(negativeState, swipeState, negativeAnchors, anchors)
            modifier1 = m_2.M(ComposedModifierKt.a(modifier, InspectableValueKt.a, dualSwipe), 16, 2)
            composer.J()
        }
        // This closes the group opened at the top of invoke; each branch above has already closed
        // its own group.
        composer.J()
        return modifier1
    }
}
