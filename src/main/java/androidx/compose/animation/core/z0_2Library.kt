package androidx.compose.animation.core

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.work.impl.WorkDatabase
import androidx.navigation3.runtime.NavEntry
import app.crash.DebugLog
import descriptors.SerialDescriptorBuilder
import input.PointerEvent
import serializers.SerialClassBuilder
import kotlin.math.abs
import kotlin.math.roundToLong

// Library branches of the R8-merged holder z0_2, kept out of the build (excluded.txt): cases
// 0-6, 12, 13 and the last are copies of library lambdas (animation-core SeekableTransitionState,
// foundation LazyListState, text and selection, ui-text font loading, WorkManager, navigation3,
// kotlinx.serialization) that the served artifacts hold; z0_2.kt keeps the app's cases.
class z0_2Library(@JvmField val d: Any?, @JvmField val c: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (c) {
            0 -> {
                val state = this.d as SeekableTransitionState<*>
                val frameTimeNanos = arg as Long
                // The time since the previous frame is measured from state.l, which is then moved
                // to this frame. Dividing by state.p and rounding gives the play-time step, e.g.
                // 16,000,000 ns over 2.0 gives 8,000,000.
                val deltaNanos = frameTimeNanos - state.l
                state.l = frameTimeNanos
                val playTimeDelta = (deltaNanos.toDouble() / state.p).roundToLong()
                val animations = state.m
                if (animations.e()) {
                    val content = animations.a
                    val size = animations.b
                    var removed = 0
                    for (index in 0 until size) {
                        val animation = content[index] as SeekableTransitionState.a_2
                        SeekableTransitionState.m(animation, playTimeDelta)
                        // Every entry is flagged here. Only entries still flagged after
                        // transition.q() are dropped by the compaction below.
                        animation.c = true
                    }
                    val transition = state.e
                    if (transition != null) {
                        transition.q()
                    }
                    // Size and backing array are read again after q(), so the compaction works on
                    // the list as it stands after that call.
                    val currentSize = animations.b
                    val currentContent = animations.a
                    val range = 0 until currentSize
                    var position = range.first
                    val last = range.last
                    if (position <= last) {
                        while (true) {
                            // This is an in-place filter. Each entry moves down by the number
                            // already dropped, and a flagged entry is counted so the next one
                            // overwrites it. Flags [no, yes, no] leave [e0, e2] and removed = 1.
                            currentContent[position - removed] = currentContent[position]
                            if ((currentContent[position] as SeekableTransitionState.a_2).c) {
                                removed++
                            }
                            if (position == last) break
                            position++
                        }
                    }
                    // The trailing removed slots, from currentSize - removed to currentSize, are
                    // passed to db_2.B with null before the size shrinks by the same count.
                    db_2.B(currentSize - removed, currentSize, null, currentContent)
                    animations.b -= removed
                }
                val current = state.n
                if (current != null) {
                    // The current entry takes state.f before it is advanced by the same step as
                    // the list entries.
                    current.g = state.f
                    SeekableTransitionState.m(current, playTimeDelta)
                    state.p(current.d)
                    // This is an exact float comparison: the entry is cleared only when d is
                    // exactly 1.0f. state.o() still runs on that final frame.
                    if (current.d == 1.0f) {
                        state.n = null
                    }
                    state.o()
                }
                Unit
            }
            1 -> {
                val state = this.d as LazyListState
                val layoutInfo = state.q
                val animator = state.a
                val notifyAnimator = state.j_2
                // The incoming value is negated here and the result negated again on return, so
                // the caller gets back the part of its own value that was used.
                var delta = -(arg as Float)
                // A move the state cannot make in that direction (e() for negative, d() for
                // positive) is zeroed, so the call reports nothing consumed.
                if ((delta < 0.0f &&
                            !state.e()) ||
                    (delta > 0.0f &&
                            !state.d())
                ) {
                    delta = 0.0f
                } else {
                    // Pending scroll above half a pixel on entry is only logged. The new delta is
                    // still added to it.
                    if (!(abs(
                            state.h
                        ) <= 0.5f)
                    ) {
                        DebugLog.warn("entered drag with non-zero pending scroll")
                    }
                    state.d = true
                    state.h += delta
                    // Only a sum that rounds to at least one whole pixel is applied. Smaller
                    // amounts stay in state.h for the next call.
                    if (abs(
                            state.h
                        ) > 0.5f
                    ) {
                        val pending = state.h
                        // Rounds to the nearest int, e.g. 10.3 becomes 10 and -2.6 becomes -3.
                        val rounded = Math.round(pending)
                        var scrolled = state.f.value.k(rounded, !state.b)
                        if (scrolled != null) {
                            val approach = state.c
                            // When state.c is set, it must also accept the same rounded offset. If
                            // it returns null, the first result is discarded and the slower path
                            // below runs.
                            if (approach != null) {
                                val approachScrolled = approach.k(rounded, true)
                                if (approachScrolled != null) {
                                    state.c = approachScrolled
                                } else {
                                    scrolled = null
                                }
                            }
                        }
                        if (scrolled != null) {
                            state.g(scrolled, state.b, true)
                            androidx.compose.foundation.lazy.layout.f2_2.c(state.v)
                            // Consumed is measured as how far state.h fell during the scroll
                            // attempt, not as the rounded value.
                            val consumed = pending - state.h
                            if (notifyAnimator) {
                                animator.b(layoutInfo, consumed, scrolled)
                            }
                        } else {
                            // This path runs when the quick offset is rejected. It asks for a
                            // remeasure when one is attached, then reports state.j() instead.
                            val remeasurement = state.k
                            if (remeasurement != null) {
                                remeasurement.g()
                            }
                            val consumed = pending - state.h
                            val measureResult = state.j()
                            if (notifyAnimator) {
                                animator.b(layoutInfo, consumed, measureResult)
                            }
                        }
                    }
                    // Any amount still pending beyond half a pixel is taken out of the reported
                    // delta and dropped. For example, delta 10.3 with 4.0 left pending reports 6.3
                    // and resets state.h to 0.
                    if (!(abs(
                            state.h
                        ) <= 0.5f)
                    ) {
                        delta -= state.h
                        state.h = 0.0f
                    }
                }
                -delta
            }
            2 -> {
                val state = this.d as androidx.compose.foundation.text.w1_2
                val coordinates = arg as LayoutCoordinates
                // When no layout state exists yet, the coordinates are not stored.
                val layoutState = state.d()
                if (layoutState != null) {
                    layoutState.c = coordinates
                }
                Unit
            }
            3 -> {
                val observer = this.d as androidx.compose.foundation.text.i2_2
                // Forwards only the pointer position, with a fixed f0_2.a_2.a argument.
                observer.i((arg as PointerEvent).position, androidx.compose.foundation.text.selection.f0_2.a_2.a)
                Unit
            }
            4 -> {
                val manager = this.d as SelectionManager
                val coordinates = arg as LayoutCoordinates
                val bounds = manager.k.value
                // With no bounds recorded, the result is null rather than a computed position.
                if (bounds == null) {
                    null
                } else {
                    // A missing container is reported through DebugLog.error instead of an
                    // unchecked dereference.
                    val container = manager.m ?: DebugLog.error("Required value was null.")
                    androidx.compose.foundation.text.contextmenu.modifier.k_2.b(bounds, container, coordinates)
                }
            }
            5 -> {
                val fontResolverHolder = this.d as androidx.compose.ui.text.font.i_2
                val fontRequest = arg as androidx.compose.ui.text.font.h0_2

                // The resolver in d is tried first. The platform loader is used only when it
                // returns null.
                fontResolverHolder.d.a(
                    fontRequest,
                    fontResolverHolder.a,
                    androidx.compose.foundation.text.n_2(6),
                    fontResolverHolder.f
                ) ?: run {
                    val platformFontLoader = fontResolverHolder.e.a
                    val source = fontRequest.a
                    val style = fontRequest.c
                    val weight = fontRequest.b

                    with(platformFontLoader) {
                        // A null source is handled the same as f_2 and loads by weight and style
                        // alone. Source types not listed give null.
                        when (source) {
                            null,
                            is androidx.compose.ui.text.font.f_2 ->
                                androidx.compose.ui.text.font.i0_2.b_2(g(weight, style), true)

                            is androidx.compose.ui.text.font.u_2 ->
                                androidx.compose.ui.text.font.i0_2.b_2(b(source, weight, style), true)

                            is androidx.compose.ui.text.font.v_2 -> throw NullPointerException()

                            else -> null
                        }
                    }
                } ?: throw IllegalStateException("Could not load font")
            }
            6 -> {
                val workQuery = this.d as androidx.work.b0_2
                val workDatabase = arg as WorkDatabase
                val workSpecDao = workDatabase.y()
                // The work query is turned into a raw query, run on the WorkSpec DAO, and the rows
                // are mapped through x_2.A into a list.
                val rawQuery = androidx.work.impl.utils.m_2.b(workQuery)
                val queryFor = workSpecDao.a(rawQuery)
                androidx.work.impl.model.x_2.A.apply_2(queryFor) as List<*>
            }
            12 -> {
                val placeable = this.d as androidx.compose.ui.layout.n1_2
                // Places the captured placeable at offset (0, 0) within the scope passed in.
                androidx.compose.ui.layout.n1_2.a_2.v(arg as androidx.compose.ui.layout.n1_2.a_2, placeable, 0, 0)
                Unit
            }
            13 -> {
                // Two entries match by key alone. Other fields are ignored.
                val entry = this.d as NavEntry<*>
                (arg as NavEntry<*>).contentKey == entry.contentKey
            }
            else -> {
                // This is the fallback branch. It copies each element's name and descriptor, in
                // iteration order, into the descriptor builder.
                val classBuilder = this.d as SerialClassBuilder
                val descriptorBuilder = arg as SerialDescriptorBuilder
                for ((name, serializer) in classBuilder.elements) {
                    descriptorBuilder.element(name, serializer.descriptor)
                }
                Unit
            }
        }
    }
}
