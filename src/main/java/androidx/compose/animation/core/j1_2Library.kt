package androidx.compose.animation.core

import androidx.compose.foundation.AbstractClickableNode
import androidx.compose.foundation.Indication
import androidx.compose.foundation.lowered.IndicationKt
import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.lazy.layout.b0_2
import androidx.compose.foundation.lazy.layout.k_2
import androidx.compose.material3.internal.AnchoredDraggableState
import coil3.ComponentRegistry
import kotlin.reflect.p_2

// Library branches of the R8-merged holder j1_2, kept out of the build (excluded.txt): cases
// 0-5 and the last are copies of library lambdas (animation-core's AnimationState, foundation's
// clickable indication, LazyListState and lazy layout, material3's AnchoredDraggableState,
// coil's ComponentRegistry, kotlin-reflect) that the served artifacts hold; j1_2.kt keeps the
// app's cases.
class j1_2Library(@JvmField val d: Any, @JvmField val c: Int) : ActionCallback {
    override fun invoke(): Any? {
        when (c) {
            0 -> {
                // Each value of c picks one branch; any value not listed, including negatives,
                // falls to the last branch.
                val state = d as j<*, *>
                state.p = false
                return Unit
            }
            1 -> {
                val node = d as AbstractClickableNode
                val indication = androidx.compose.ui.node.d_2.a(node, IndicationKt.a) as Indication
                if (indication !is IndicationNodeFactory) {
                    // Fails unless the indication is an IndicationNodeFactory, so the cast below
                    // always holds.
                    preconditions.PreconditionErrors.fail("clickable only supports IndicationNodeFactory instances provided to LocalIndication, but Indication was provided instead. Either migrate the Indication implementation to implement IndicationNodeFactory, or use the other clickable overload that takes an Indication parameter, and explicitly pass LocalIndication.current there. The Indication instance provided here was: $indication")
                }
                val dispatcher = node.x
                val nodeFactory = indication as IndicationNodeFactory
                // The new factory is always stored. The old delegate is torn down only when an
                // earlier factory existed and differs; if z is null and Q is true, nothing more
                // happens.
                node.x = nodeFactory
                if (dispatcher != null && nodeFactory != dispatcher) {
                    val delegate = node.z
                    if (delegate != null || !node.Q) {
                        if (delegate != null) {
                            node.Q1(delegate)
                        }
                        node.z = null
                        node.Z1()
                        return Unit
                    }
                    return Unit
                }
                return Unit
            }
            2 -> {
                val kVar = d as k_2
                return LazyListState(kVar, 0, 0)
            }
            3 -> {
                val b0 = d as b0_2
                val nodeCoordinator = b0.j_2
                if (nodeCoordinator != null) {
                    androidx.compose.ui.node.n_2.a(nodeCoordinator)
                }
                return Unit
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val state = d as AnchoredDraggableState<Any?>
                // A non-null value from l is returned as is. Otherwise the result comes from g's
                // value and the number from j_2.g().
                val settled = state.l.getValue()
                var target = settled
                if (settled == null) {
                    val anchors = state.j_2.g()
                    // A NaN reading gives no position to compare, so g's value is returned
                    // unchanged.
                    if (!anchors.isNaN()) {
                        val targetVal = state.g.getValue()
                        val anchorSet = state.e()
                        val targetPos = anchorSet.c(targetVal)
                        // If g's value sits exactly at the reading, or has no position, it is
                        // kept. Otherwise anchorSet.a picks a neighbour in one direction or the
                        // other, falling back to g's value when it returns null.
                        if (targetPos == anchors || targetPos.isNaN()) {
                            target = targetVal
                        } else if (targetPos < anchors) {
                            return anchorSet.a(anchors, true) ?: targetVal
                        } else {
                            return anchorSet.a(anchors, false) ?: targetVal
                        }
                    } else {
                        return state.g.getValue()
                    }
                }
                return target
            }
            5 -> {
                val pair = d as Pair<*, *>
                return ComponentRegistry.Builder.a(pair)
            }
            else -> {
                val args = d as List<*>
                // The list must be non-empty and its first element a p_2, or this throws.
                return (args.get(0) as p_2).b()
            }
        }
    }
}
