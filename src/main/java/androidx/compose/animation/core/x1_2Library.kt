package androidx.compose.animation.core

import androidx.compose.foundation.text.selection.SelectionManager
import androidx.compose.material.SwipeableState
import androidx.compose.ui.node.TraversableNode
import kotlin.math.PI
import kotlin.math.sin
import scroll.ScrollableNode
import com.materialkolor.dynamiccolor.ColorSpec2021

// Library branches of the R8-merged holder x1_2, kept out of the build (excluded.txt): cases
// 0-6, 8-10, 19, 20 and the last are copies of library lambdas (animation-core Transition, foundation
// gestures and ScrollableNode, insets, lazy grid, text, context menu and selection, material's SwipeableState,
// material3's slider, the Compose runtime, kotlin's AbstractCollection, material-kolor's dynamic
// colours) that the served artifacts
// hold; x1_2.kt keeps the app's cases.
public class x1_2Library(
    @JvmField public val d: Any?,
    @JvmField public val c: Int
) : (Any?) -> Any? {
    public override operator fun invoke(arg: Any?): Any? {
        when (this.c) {
            0 -> return `TransitionKt$c`(this.d as Transition<*>)
            1 -> return (this.d as androidx.compose.foundation.gestures.i2_2).g.invoke(arg as PointerEvent)
            2 -> {
                val node = this.d as androidx.compose.foundation.layout.n1_2
                val child = arg as androidx.compose.foundation.layout.n1_2
                val insets = node.d
                // The child is written, and Q1 called, only when its value differs from the
                // node's, so unchanged children do no extra work.
                if (child.c != insets) {
                    child.c = insets
                    child.Q1()
                }
                // The child's own descendants are not visited from here, but traversal continues
                // with the other nodes.
                return TraversableNode.Companion.TraverseDescendantsAction.SkipSubtreeAndContinueTraversal
            }
            3 -> return (this.d as androidx.compose.foundation.lazy.grid.p0_2).c(arg as Int)
            4 -> return (this.d as androidx.compose.foundation.text.w1_2).r.b(
                (arg as androidx.compose.ui.text.input.n_2).a
            )
            5 -> {
                val menuState = this.d as androidx.compose.foundation.text.contextmenu.internal.e_2
                menuState.e.e()
                return androidx.compose.foundation.text.contextmenu.internal.m_2(menuState, 0)
            }
            6 -> {
                val manager = this.d as SelectionManager
                val selectableId = arg as Long
                // The selection is read again after the start is cleared, because that write can
                // change what g returns.
                val selection = manager.g()
                if (selection != null) {
                    val start = selection.a
                    if (start != null && selectableId == start.c) {
                        manager.q.value = null
                    }
                }
                val currentSelection = manager.g()
                if (currentSelection != null) {
                    val end = currentSelection.b
                    if (end != null && selectableId == end.c) {
                        manager.r.value = null
                    }
                }
                // q is called only when the check on this id passes, after both ends have been
                // cleared.
                if (manager.a.b().a(selectableId)) {
                    manager.q()
                }
                return Unit
            }
            8 -> {
                val state = this.d as SwipeableState<*>
                val delta = arg as Float
                val absoluteOffset = state.f
                val newAbsolute = absoluteOffset.g() + delta
                // newAbsolute is still stored unclamped in f, so later deltas add to the raw total
                // rather than the bounded value.
                val clamped = newAbsolute.coerceIn(state.j_2, state.k)
                val overflow = newAbsolute - clamped
                val resistance = state.n.value as androidx.compose.material.w1_2?
                val resistanceDelta = if (resistance != null) {
                    val basis = resistance.a
                    // The overflow ratio is capped at ±1, so the extra offset never exceeds
                    // basis/10. For example, with basis 100 and overflow 50, the result is 10 *
                    // sin(π/4) ≈ 7.07.
                    basis / 10f * sin((overflow / basis).coerceIn(-1f, 1f) * PI.toFloat() / 2)
                } else {
                    0f
                }
                state.d.t(clamped + resistanceDelta)
                state.e.t(overflow)
                absoluteOffset.t(newAbsolute)
                return Unit
            }
            9 -> {
                val sliderState = this.d as androidx.compose.material3.q0_2
                ((arg as g_2<*, *>).e.value as Number).toFloat()
                sliderState.d()
                return Unit
            }
            10 -> {
                (this.d as androidx.compose.runtime.f0_2).a(arg)
                return Unit
            }
            20 -> {
                val node = this.d as ScrollableNode
                val enabled = arg as Boolean
                val config = node.config
                val handled: Boolean
                // Without a config nothing changes, and false reports that the value was not
                // applied.
                if (config == null) {
                    handled = false
                } else {
                    config.enabled = enabled
                    // Both calls run only after enabled is set.
                    androidx.compose.ui.node.f_2.f(node).g0()
                    androidx.compose.ui.node.f_2.f(node).e0()
                    androidx.compose.ui.node.n_2.a(node)
                    handled = true
                }
                return handled
            }
            19 -> return (this.d as ColorSpec2021).u()
            else -> return kotlin.collections.a_2.a(this.d as kotlin.collections.a_2, arg)
        }
    }
}
