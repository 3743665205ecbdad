package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.l0_2
import androidx.compose.ui.layout.n0_2
import androidx.compose.ui.layout.o0_2
import androidx.compose.ui.layout.p_2
import androidx.compose.ui.layout.q_2
import androidx.compose.ui.node.u_2

/**
 * Base layout node that measures its child with constraints computed by [P1].
 */
abstract class x1_2 : Modifier.c_2(), u_2 {

    /**
     * Returns the constraints to measure the child with.
     *
     * @param oldConstraints are the constraints from the parent.
     */
    abstract fun P1(measurable: l0_2, oldConstraints: Long): Long

    /**
     * Whether the constraints from [P1] are combined with the incoming ones.
     *
     * @return true to enforce the original constraints. false otherwise.
     */
    abstract fun Q1(): Boolean

    /**
     * The reported size is the child's measured size.
     */
    final override fun measure_3p2s80s(
        measureScope: o0_2,
        measurable: l0_2,
        constraints: Long
    ): n0_2 {
        // P1 sees the parent constraints, so a subclass can derive from them.
        val newConstraints = P1(measurable, constraints)
        // When Q1() is true, the result of P1 is merged with the parent constraints through
        // z2.b_2.e. When false, the child is measured with P1's constraints alone.
        val placeable = measurable.m0(
            if (Q1()) z2.b_2.e(constraints, newConstraints)
            else newConstraints
        )
        // The child is placed by w1_2 with 0 as its second value.
        return o0_2.n1(measureScope, placeable.c, placeable.d, w1_2(placeable, 0))
    }

    /**
     * All four intrinsic queries pass straight to the child and ignore P1 and Q1.
     */
    override fun minIntrinsicWidth(intrinsicScope: q_2, intrinsicMeasurable: p_2, height: Int): Int {
        return intrinsicMeasurable.c0(height)
    }
    override fun maxIntrinsicWidth(intrinsicScope: q_2, intrinsicMeasurable: p_2, height: Int): Int {
        return intrinsicMeasurable.k0(height)
    }
    override fun minIntrinsicHeight(intrinsicScope: q_2, intrinsicMeasurable: p_2, width: Int): Int {
        return intrinsicMeasurable.V(width)
    }
    override fun maxIntrinsicHeight(intrinsicScope: q_2, intrinsicMeasurable: p_2, width: Int): Int {
        return intrinsicMeasurable.v(width)
    }
}
