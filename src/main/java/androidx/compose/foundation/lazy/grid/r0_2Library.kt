package androidx.compose.foundation.lazy.grid

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.layout.f2_2
import androidx.compose.foundation.lazy.layout.h1_2
import androidx.compose.material3.nk_2
import androidx.compose.ui.layout.n1_2
import checks.StateChecks
import kotlin.math.abs
import kotlin.math.roundToInt

// Library branches of the R8-merged holder r0_2, kept out of the build (excluded.txt): cases 0, 1,
// 2, 3, 4 are copies of library lambdas (lazy grid's LazyGridState scroll, material3's anchored
// offset, ui layout placement, ui-text link styles), which the served artifacts hold; r0_2.kt keeps
// the app's cases.
/**
 * Picks one of several lambda bodies by c, and d is the value that body captured. Each branch
 * casts d and the argument to the types it expects, so a mismatched pair throws
 * ClassCastException.
 */
class r0_2Library(@JvmField val d: Any?, @JvmField val c: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        val caseId = c
        var consumed = 0.0f
        var measureResult: f0_2? = null
        var forward = true
        val captured = d
        when (caseId) {
            0 -> {
                // Consumes a drag delta: applies it to the last measure result when possible,
                // otherwise requests a remeasure, and schedules prefetch of the next line.
                val state = captured as LazyGridState
                val prefetchScope = state.p
                val prefetchStrategy = state.a
                val prefetchEnabled = state.i
                // The incoming delta is negated here and the result is negated again on return, so
                // the caller sees its own sign convention.
                var delta = -(value as Float)
                // A negative delta is handled only when state.e() is true, and a positive one only
                // when state.d() is true. Otherwise nothing is consumed and 0 is returned.
                if ((!(delta < 0.0f) || state.e()) && (!(delta > 0.0f) || state.d())) {
                    // Entry requires the leftover in g to be at most half a pixel, because the end
                    // of this branch always trims g back to that range.
                    if (!(abs(state.g) <= 0.5f)) {
                        StateChecks.fail("entered drag with non-zero pending scroll")
                    }
                    // Sub-pixel deltas accumulate in g across calls. For example, 0.3 followed by
                    // 0.4 gives 0.7, which rounds to a 1 px shift.
                    state.g += delta
                    if (abs(state.g) > 0.5f) {
                        val pending = state.g
                        val intDelta = pending.roundToInt()
                        // Tries to shift the current result by intDelta without a full measure. A
                        // null result means the shift is not possible.
                        val shifted = (state.e.value as f0_2).j(intDelta, !state.b)
                        if (shifted != null) {
                            val alternateResult = state.c
                            // When a second result c exists, it must also shift. If it cannot,
                            // measureResult stays null and the remeasure path runs instead.
                            if (alternateResult != null) {
                                val shiftedAlternate = alternateResult.j(intDelta, true)
                                if (shiftedAlternate != null) {
                                    state.c = shiftedAlternate
                                    measureResult = shifted
                                }
                            } else {
                                measureResult = shifted
                            }
                        } else {
                            measureResult = shifted
                        }
                        if (measureResult != null) {
                            state.f(measureResult, state.b, true)
                            f2_2.c(state.r)
                            // This is the part of pending that applying the result removed from g.
                            // Its sign sets the prefetch direction.
                            val scrollDelta = pending - state.g
                            if (prefetchEnabled) {
                                val handles = prefetchStrategy.b
                                if (!measureResult.e().isEmpty()) {
                                    // Only a negative scrollDelta keeps forward true.
                                    if (!(scrollDelta < 0.0f)) {
                                        forward = false
                                    }
                                    val lineToPrefetch = a_2.b(measureResult, forward)
                                    val closestLine = a_2.a(measureResult, forward)
                                    // Prefetch runs only while the closest line is a valid index
                                    // below c().
                                    if (closestLine >= 0 && closestLine < measureResult.c()) {
                                        // A line is scheduled only once, and only when it is
                                        // non-negative, so repeated small drags toward the same
                                        // line do not reschedule it.
                                        if (lineToPrefetch != prefetchStrategy.a && lineToPrefetch >= 0) {
                                            // A reversed direction cancels every outstanding
                                            // handle before the new line is scheduled.
                                            if (prefetchStrategy.c != forward) {
                                                val content = handles.c
                                                val size = handles.f
                                                for (index in 0 until size) {
                                                    (content[index] as h1_2.b_2).cancel()
                                                }
                                            }
                                            prefetchStrategy.c = forward
                                            prefetchStrategy.a = lineToPrefetch
                                            handles.j()
                                            handles.f(prefetchScope.a(lineToPrefetch), handles.f)
                                        }
                                        if (forward) {
                                            val edgeItem = kotlin.collections.t_2.Q0(measureResult.e())
                                            // The packed size keeps the vertical extent in the low
                                            // 32 bits and the horizontal extent in the high 32
                                            // bits.
                                            val itemSize = (if (measureResult.a() == Orientation.Vertical) edgeItem.a() and 0xffffffffL
                                                    else edgeItem.a() shr 32).toInt()
                                            val spacing = measureResult.d()
                                            // Fires when this scroll passes the space left past
                                            // the edge item. For example, offset 900 + size 100 +
                                            // spacing 8 − g() 1000 = 8, so a forward scroll of
                                            // more than 8 px calls b() on every handle.
                                            if (androidx.compose.foundation.gestures.snapping.d_2.a(edgeItem, measureResult.a())
                                                    + itemSize + spacing - measureResult.g() < -scrollDelta) {
                                                val content = handles.c
                                                val size = handles.f
                                                for (index in 0 until size) {
                                                    (content[index] as h1_2.b_2).b()
                                                }
                                            }
                                        } else {
                                            val edgeItem = kotlin.collections.t_2.H0(measureResult.e())
                                            // Mirror check for the backward direction: i() minus
                                            // the edge item's offset is compared with scrollDelta.
                                            if (measureResult.i() - androidx.compose.foundation.gestures.snapping.d_2.a(edgeItem,
                                                    measureResult.a()) < scrollDelta) {
                                                val content = handles.c
                                                val size = handles.f
                                                for (index in 0 until size) {
                                                    (content[index] as h1_2.b_2).b()
                                                }
                                            }
                                        }
                                    }
                                }
                                // Stores the last applied delta on the strategy.
                                prefetchStrategy.e = scrollDelta
                            }
                        } else {
                            // With no shifted result, j_2.g() is requested and prefetch uses the
                            // current layout info instead.
                            val remeasurement = state.j_2
                            if (remeasurement != null) {
                                remeasurement.g()
                            }
                            val scrollDelta = pending - state.g
                            val layoutInfo = state.i()
                            if (prefetchEnabled) {
                                val handles = prefetchStrategy.b
                                if (!layoutInfo.e().isEmpty()) {
                                    if (!(scrollDelta < 0.0f)) {
                                        forward = false
                                    }
                                    val lineToPrefetch = a_2.b(layoutInfo, forward)
                                    val closestLine = a_2.a(layoutInfo, forward)
                                    if (closestLine >= 0 && closestLine < layoutInfo.c()) {
                                        if (lineToPrefetch != prefetchStrategy.a && lineToPrefetch >= 0) {
                                            if (prefetchStrategy.c != forward) {
                                                val content = handles.c
                                                val size = handles.f
                                                for (index in 0 until size) {
                                                    (content[index] as h1_2.b_2).cancel()
                                                }
                                            }
                                            prefetchStrategy.c = forward
                                            prefetchStrategy.a = lineToPrefetch
                                            handles.j()
                                            handles.f(prefetchScope.a(lineToPrefetch), handles.f)
                                        }
                                        if (forward) {
                                            val edgeItem = kotlin.collections.t_2.Q0(layoutInfo.e())
                                            val itemSize = (if (layoutInfo.a() == Orientation.Vertical) edgeItem.a() and 0xffffffffL
                                                    else edgeItem.a() shr 32).toInt()
                                            val spacing = layoutInfo.d()
                                            if (androidx.compose.foundation.gestures.snapping.d_2.a(edgeItem, layoutInfo.a())
                                                    + itemSize + spacing - layoutInfo.g() < -scrollDelta) {
                                                val content = handles.c
                                                val size = handles.f
                                                for (index in 0 until size) {
                                                    (content[index] as h1_2.b_2).b()
                                                }
                                            }
                                        } else {
                                            val edgeItem = kotlin.collections.t_2.H0(layoutInfo.e())
                                            if (layoutInfo.i() - androidx.compose.foundation.gestures.snapping.d_2.a(edgeItem,
                                                    layoutInfo.a()) < scrollDelta) {
                                                val content = handles.c
                                                val size = handles.f
                                                for (index in 0 until size) {
                                                    (content[index] as h1_2.b_2).b()
                                                }
                                            }
                                        }
                                    }
                                }
                                prefetchStrategy.e = scrollDelta
                            }
                        }
                    }
                    // A leftover above half a pixel is taken out of the consumed amount and
                    // cleared. A smaller remainder stays in g for the next call. For example, with
                    // 10.3 applied and 0.3 left, the full 10.3 is reported.
                    if (!(abs(state.g) <= 0.5f)) {
                        delta -= state.g
                        state.g = 0.0f
                    }
                    consumed = delta
                }
                return -consumed
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (value as (Any?) -> Any?).invoke(captured)
                return Unit
            }
            2 -> {
                val offsetState = captured as nk_2
                val floatValue = ((value as androidx.compose.animation.core.g_2).e.value as Number).toFloat()
                // coerceIn throws if offsetState.a is above 0, so a must stay ≤ 0.
                offsetState.c.t(floatValue.coerceIn(offsetState.a, 0.0f))
                return Unit
            }
            3 -> {
                val placeable = captured as n1_2
                // Places the captured placeable at the origin.
                n1_2.a_2.v(value as n1_2.a_2, placeable, 0, 0)
                return Unit
            }
            4 -> {
                // Applies the captured styles to link annotations that have none
                val linkStyles = captured as androidx.compose.ui.text.m0_2
                var range = value as androidx.compose.ui.text.b_2.c_2
                val annotation = range.a as androidx.compose.ui.text.b_2.a_2
                // Annotations that already carry styles are returned unchanged.
                if (annotation is androidx.compose.ui.text.i_2.b_2) {
                    if (annotation.b == null) {
                        val linkValue = annotation.a
                        val listener = annotation.c
                        return androidx.compose.ui.text.b_2.c_2.a(range,
                                androidx.compose.ui.text.i_2.b_2(linkValue, linkStyles, listener), 0, 0, 14)
                    }
                }
                if (annotation is androidx.compose.ui.text.i_2.a_2) {
                    if (annotation.b == null) {
                        val linkValue = annotation.a
                        val listener = annotation.c
                        range = androidx.compose.ui.text.b_2.c_2.a(range,
                                androidx.compose.ui.text.i_2.a_2(linkValue, linkStyles, listener), 0, 0, 14)
                    }
                }
                return range
            }
            else -> throw IllegalStateException("unknown case $caseId")
        }
    }
}
