/*
 * Turns vertical nested-scroll deltas from user input into a reveal amount, which is stored in the
 * shared AnimatedFloat as a fraction of the threshold. Negative deltas are taken in onPreScroll,
 * so an open pull can shrink before the content scrolls, and leftover deltas arrive in
 * onPostScroll; both feed calculatePullOffset. On fling, onRelease either settles at 1 and calls
 * onReveal, or animates back to 0. Pulls are ignored while isRefreshing is set, and update()
 * re-syncs the animation after properties change.
 */
package com.fenlavel.chat.booper.inbox.view

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollNode
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.pow

/**
 * Pull-to-reveal node. This allows the user to pull down past the reveal threshold to reveal
 * content, driven by nested scrolling.
 */
class PullToRevealModifierNode(
    var isRefreshing: Boolean,
    var onReveal: () -> Unit,
    var enabled: Boolean,
    var state: AnimatedFloat,
    var thresholdDp: Float,
) : DelegatingNode(), CompositionLocalConsumerModifierNode, NestedScrollConnection {
    /**
     * Created with this node as its connection; it only receives callbacks once delegated in
     * onAttach.
     */
    private val nestedScrollNode = NestedScrollNode(this, null)
    private val revealOffset = mutableFloatStateOf(0f)
    private val dragOffset = mutableFloatStateOf(0f)

    override fun onAttach() {
        delegate(nestedScrollNode)

        coroutineScope.launch {
            if (isRefreshing) {
                state.snapTo(1f)
            } else {
                state.snapTo(0f)
            }
        }
    }

    /**
     * Reads LocalDensity, so it is only usable while the node is attached.
     */
    private val thresholdPx get() = with(currentValueOf(LocalDensity)) { thresholdDp.dp.roundToPx() }

    fun update() {
        coroutineScope.launch {
            if (!isRefreshing) {
                animateToHidden()
            } else {
                animateToThreshold()
            }
        }
    }

    private suspend fun animateToHidden() {
        // An already hidden state returns early, leaving both offsets untouched.
        if (state.value <= 0f) return

        state.animatable.animateTo(0f)
        dragOffset.floatValue = 0f
        revealOffset.floatValue = 0f
    }

    private suspend fun animateToThreshold() {
        state.animatable.animateTo(1f)
        dragOffset.floatValue = thresholdPx.toFloat()
        revealOffset.floatValue = thresholdPx.toFloat()
    }

    private fun calculatePullOffset(available: Offset): Offset {
        if (isRefreshing) return Offset.Zero

        // The drag never goes below zero, so with dragOffset 0 and available.y -30 nothing is
        // consumed and the delta passes on.
        val newOffset = (dragOffset.floatValue + available.y).coerceAtLeast(0f)
        val dragConsumed = newOffset - dragOffset.floatValue
        dragOffset.floatValue = newOffset

        revealOffset.floatValue =
            when {
                // With thresholdPx 100, a drag of 150 reveals 75, linearly at half speed.
                dragOffset.floatValue * 0.5f <= thresholdPx -> {
                    dragOffset.floatValue * 0.5f
                }

                else -> {
                    // Past the threshold the reveal slows down, easing towards a maximum of twice the threshold.
                    thresholdPx + thresholdPx * run {
                        // A drag of 300 gives tension 0.5 and a reveal of 100 + 100 × 0.4375 =
                        // 143.75; tension is capped at 2, so the reveal tops out at 200.
                        val tension = (abs(dragOffset.floatValue * 0.5f / thresholdPx) - 1).coerceIn(0f, 2f)
                        tension - (tension.pow(2) / 4)
                    }
                }
            }

        return Offset(0f, dragConsumed)
    }

    private suspend fun onRelease(velocity: Float): Float {
        if (isRefreshing) return 0f

        // Uses the same halved drag as calculatePullOffset's linear branch.
        if (dragOffset.floatValue * 0.5f > thresholdPx) {
            animateToThreshold()

            onReveal()
        } else {
            animateToHidden()
        }

        // The velocity is reported as consumed only if a pull was active and the velocity is not
        // negative.
        val res = if (dragOffset.floatValue == 0f || velocity < 0) 0f else velocity
        dragOffset.floatValue = 0f

        return res
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (
            state.value >= 1f || state.isRunning || !enabled ||
            source != NestedScrollSource.UserInput || available.y >= 0f
        ) {
            return Offset.Zero
        }

        return calculatePullOffset(available)
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        if (state.value >= 1f || state.isRunning || !enabled || source != NestedScrollSource.UserInput) {
            return Offset.Zero
        }

        val res = calculatePullOffset(available)

        coroutineScope.launch {
            // The ratio can exceed 1 past the threshold; while it is at least 1, both scroll
            // callbacks return Offset.Zero.
            state.snapTo(revealOffset.floatValue / thresholdPx)
        }

        return res
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // The release result is reported as consumed vertical velocity.
        val res = onRelease(available.y)

        return Velocity(0f, res)
    }
}
