/*
 * Builds a composed modifier that stacks two horizontal swipeable modifiers, one per state with
 * its own anchor map, and puts one draggable on top of them. A nullable Boolean kept in
 * composition is shared by the drag callback and the drag-stop handler. Each composition reads it
 * to choose which state goes to the stop handler. Each remembered value is created only when its
 * slot comes back as Composer.Empty, so the order of remembered slots must stay the same between
 * compositions.
 */
package com.fenlavel.conversation.ui.modifier

import androidx.compose.foundation.gestures.DraggableKt
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.material.SwipeableState
import androidx.compose.material.y3
import androidx.compose.material3.r2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.o_2
import androidx.compose.ui.Modifier
import com.fenlavel.android.messageformat.MessageFormatLambda2
import kotlin.jvm.functions.Function3

/**
 * Lets one horizontal drag drive either of two swipeable states; the remembered flag picks
 * which one is settled when the drag stops.
 */
class DualReplySwipeModifier(
    private val startState: SwipeableState<Int>,
    private val endState: SwipeableState<Int>,
    private val startThresholds: Map<Float, Int>,
    private val endThresholds: Map<Float, Int>
) : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        unusedInt: Int
    ): Modifier {
        composer.P(-2137180181)
        var stateValue = composer.B()
        // The flag starts as null, so the end state is chosen below until something sets it to
        // true.
        if (stateValue === Composer.Empty) {
            stateValue = o_2.k(null)
            composer.t(stateValue)
        }
        val mutableState = stateValue as MutableState<Boolean?>
        // Only an explicit true selects the start state; null and false both fall through to
        // endState. Example: a freshly remembered flag is null, so state is endState.
        val useStart = mutableState.value == true
        val state: SwipeableState<Int> = if (useStart) {
            startState
        } else {
            endState
        }
        // The non-short-circuit or runs both checks on every composition, so the sequence of
        // composer calls is the same whatever the first check returns.
        val changed = composer.O(startState) or composer.O(endState)
        var dragCallback = composer.B()
        if (changed || dragCallback === Composer.Empty) {
            // The callback captures both states and the shared flag, so it is recreated whenever
            // either state object changes; otherwise it would keep referring to the old ones.
            dragCallback = MessageFormatLambda2(endState, 2, startState, mutableState)
            composer.t(dragCallback)
        }
        val draggableState = DraggableKt.b(composer, dragCallback as Function1<Any?, Any?>)
        val orientation = Orientation.Horizontal
        var startThresholdFn = composer.B()
        if (startThresholdFn === Composer.Empty) {
            startThresholdFn = r2_2(19, 0.toByte())
            composer.t(startThresholdFn)
        }
        // The start swipeable is built on a fresh Modifier and the end swipeable is chained onto
        // it, so both states respond along the same horizontal axis.
        val startSwipe = y3.d(
            Modifier,
            startState,
            startThresholds,
            orientation,
            startThresholdFn as Function2<Any?, Any?, Any?>,
            432
        )
        var endThresholdFn = composer.B()
        if (endThresholdFn === Composer.Empty) {
            endThresholdFn = androidx.compose.material.x_2(21)
            composer.t(endThresholdFn)
        }
        val bothSwipes = y3.d(
            startSwipe,
            endState,
            endThresholds,
            orientation,
            endThresholdFn as Function2<Any?, Any?, Any?>,
            432
        )
        val isAnimating = endState.d() || startState.d()
        // The stop handler captures whichever state was chosen above, so it is rebuilt when that
        // choice changes. For example, if the flag flips from null to true, state switches from
        // endState to startState.
        val stateChanged = composer.O(state)
        var onDragStopped = composer.B()
        if (stateChanged || onDragStopped === Composer.Empty) {
            onDragStopped = `ReplySwipeKt$dualSwipable$1$3$1`(mutableState, state, null)
            composer.t(onDragStopped)
        }
        // The draggable is the outermost layer, applied over both swipeables and bound to the
        // shared horizontal orientation and the drag-stop handler.
        val result = DraggableKt.a(
            bothSwipes,
            draggableState,
            orientation,
            true,
            null,
            isAnimating,
            onDragStopped as Function3<Any?, Any?, Any?, Any?>,
            false,
            168
        )
        composer.J()
        return result
    }
}
