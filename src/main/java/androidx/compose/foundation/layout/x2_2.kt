/*
 * Applies padding read from c around one child. All four sides are checked to be non-negative and
 * converted to pixels, then subtracted from the incoming constraints before the child is measured.
 * The padding is then added back to the child's size, clamped to the constraints, and the child is
 * offset by the start and top amounts.
 */
package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.l0_2
import androidx.compose.ui.layout.n0_2
import androidx.compose.ui.layout.o0_2
import androidx.compose.ui.node.u_2

class x2_2 : Modifier.c_2(), u_2 {
    /**
     * Must be assigned before the first measure pass, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var c: PaddingValues

    override fun measure_3p2s80s(
        measureScope: o0_2,
        measurable: l0_2,
        constraints: Long
    ): n0_2 {
        val horizontal =
            this.c.b(measureScope.layoutDirection)
        val vertical = c.d()
        val horizontal2 =
            c.c(measureScope.layoutDirection)
        val vertical2: Float =
            this.c.a()
        // All four sides must be zero or positive, compared through androidx.compose.ui.unit.Dp.f.
        if (!(androidx.compose.ui.unit.Dp.f(horizontal, 0f) >= 0 && androidx.compose.ui.unit.Dp.f(vertical, 0f) >= 0 && androidx.compose.ui.unit.Dp.f(
                horizontal2,
                0f
            ) >= 0 && androidx.compose.ui.unit.Dp.f(vertical2, 0f) >= 0)
        ) {
            z0.a_2.a("Padding must be non-negative")
        }
        val startPx = measureScope.t0(horizontal)
        // Sums both horizontal sides: 4dp each at density 2 gives 8 + 8 = 16 pixels removed from
        // the width before measuring.
        val horizontalPx = measureScope.t0(horizontal2) + startPx
        val topPx = measureScope.t0(vertical)
        val verticalPx = measureScope.t0(vertical2) + topPx
        val placeable = measurable.m0(z2.b_2.i(constraints, -horizontalPx, -verticalPx))
        return o0_2.n1(
            measureScope,
            z2.b_2.g(placeable.c + horizontalPx, constraints),
            z2.b_2.f(placeable.d + verticalPx, constraints),
            w2_2(startPx, topPx, placeable)
        )
    }
}
