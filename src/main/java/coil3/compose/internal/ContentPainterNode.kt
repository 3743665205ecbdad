/*
 * Sizes and draws a Painter as a layout-and-draw modifier node. Measurement, and the intrinsic
 * queries when the painter has an intrinsic size, pass constraints through modifyConstraints,
 * which sets minimums from that intrinsic size scaled by contentScale. Draw scales to the node's
 * current size with the same calculateScaledSize helper, aligns the result and draws it. The
 * public vars are read on every call, so assigning them affects the next measure or draw.
 */
package coil3.compose.internal

import androidx.compose.ui.Modifier
import androidx.compose.ui.d_2
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.y_2
import androidx.compose.ui.layout.F_2
import androidx.compose.ui.layout.H_2
import androidx.compose.ui.layout.J_2
import androidx.compose.ui.layout.e0_2
import androidx.compose.ui.layout.i_2
import androidx.compose.ui.layout.n_2
import androidx.compose.ui.layout.o_2
import androidx.compose.ui.node.l_2
import androidx.compose.ui.node.t_2

import c0.f_2

import coil3.compose.AsyncImagePainter

import com.google.mlkit.common.sdkinternal.b_2

import kotlin.math.max

import v0.a_2

// Packed value of a size whose width and height are both unspecified
private const val UNSPECIFIED_SIZE = 9205357640488583168L

class ContentPainterNode(
    var painter: Painter,
    var alignment: d_2,
    var contentScale: i_2,
    var alpha: Float,
    var colorFilter: y_2?,
) : Modifier.c_2(), l_2, t_2 {
    override val shouldAutoInvalidate: Boolean
        get() = false

    override fun androidx.compose.ui.graphics.drawscope.DrawScope.draw() {
        // Calculate the scaled size of the painter
        val scaledSize = calculateScaledSize(j())
        val alignedPosition = alignment.a(
            scaledSize.toIntSize(),
            j().toIntSize(),
            layoutDirection
        )
        // The aligned position packs x in the high 32 bits and y in the low 32 bits as integers;
        // for example (5 shl 32) or 7 gives dx 5 and dy 7.
        val dx = (alignedPosition shr 32).toInt().toFloat()
        val dy = (alignedPosition and 0xffffffffL).toInt().toFloat()
        p1().a.C(dx, dy)
        try {
            // Draw the painter with the possibly adjusted size
            painter.run {
                this@draw.draw(
                    scaledSize,
                    alpha,
                    colorFilter
                )
            }
        } finally {
            // Repeats the call with negated offsets in finally, so the call made before drawing is
            // balanced even if the painter throws.
            p1().a.C(-dx, -dy)
        }
        J1()
    }

    override fun o_2.minIntrinsicWidth(
        measurable: n_2,
        height: Int
    ): Int {
        // With an intrinsic size, the result is the larger of the measurable's e0 value and k() of
        // the constraints modifyConstraints derives for this height; without one, e0 is returned
        // as is. The other three intrinsic methods follow this pattern, with height queries
        // comparing against j().
        return if (painter.intrinsicSize != UNSPECIFIED_SIZE) {
            val inputConstraints = modifyConstraints(v0.b_2.b(0, height, 7))
            val contentSize = measurable.e0(height)
            max(inputConstraints.k(), contentSize)
        } else {
            measurable.e0(height)
        }
    }

    override fun o_2.maxIntrinsicWidth(
        measurable: n_2,
        height: Int
    ): Int {
        return if (painter.intrinsicSize != UNSPECIFIED_SIZE) {
            val inputConstraints = modifyConstraints(v0.b_2.b(0, height, 7))
            val contentSize = measurable.g0(height)
            max(inputConstraints.k(), contentSize)
        } else {
            measurable.g0(height)
        }
    }

    override fun o_2.minIntrinsicHeight(
        measurable: n_2,
        width: Int
    ): Int {
        return if (painter.intrinsicSize != UNSPECIFIED_SIZE) {
            val inputConstraints = modifyConstraints(v0.b_2.b(width, 0, 13))
            val contentSize = measurable.W(width)
            max(inputConstraints.j(), contentSize)
        } else {
            measurable.W(width)
        }
    }

    override fun o_2.maxIntrinsicHeight(
        measurable: n_2,
        width: Int
    ): Int {
        return if (painter.intrinsicSize != UNSPECIFIED_SIZE) {
            val inputConstraints = modifyConstraints(v0.b_2.b(width, 0, 13))
            val contentSize = measurable.E(width)
            max(inputConstraints.j(), contentSize)
        } else {
            measurable.E(width)
        }
    }

    override fun J_2.measure(
        measurable: F_2,
        constraints: a_2
    ): H_2 {
        // The child is measured with the adjusted constraints and the layout takes the placeable's
        // c and d as its dimensions.
        val inputConstraints = modifyConstraints(constraints)
        val placeable = measurable.h0(inputConstraints)
        return J_2.X0(this, placeable.c, placeable.d) { scope ->
            // Place the content at the origin
            e0_2.a_2.h(scope, placeable, 0, 0)
        }
    }

    override fun onMeasureResultChanged() {}

    override fun onDensityChange() {}

    override fun onLayoutDirectionChange() {}

    private fun modifyConstraints(constraints: a_2): a_2 {
        // If the size is fixed, only use exact constraints
        if (constraints.g && constraints.f) {
            return constraints
        }

        val painter = this.painter
        // Both e() and d() must hold; one alone does not enable the filling or target-size
        // branches below.
        val hasBoundedConstraints = constraints.e() && constraints.d()
        val intrinsicSize = painter.intrinsicSize
        if (intrinsicSize == UNSPECIFIED_SIZE) {
            // Without an intrinsic size, fill the bounds unless an async painter has nothing to draw yet
            return if (hasBoundedConstraints &&
                (painter !is AsyncImagePainter || painter.state.value.painter != null)
            ) {
                constraints.copy(
                    minWidth = constraints.i(),
                    minHeight = constraints.h(),
                )
            } else {
                constraints
            }
        }

        // When bounded and at least one of g or f holds, the target is i() by h(); otherwise it
        // comes from the painter's intrinsic dimensions fitted into the constraints.
        val (targetWidth, targetHeight) = if (hasBoundedConstraints && (constraints.g || constraints.f)) {
            constraints.i().toFloat() to constraints.h().toFloat()
        } else {
            val rawWidth = f_2.d(intrinsicSize)
            val rawHeight = f_2.b(intrinsicSize)

            // An infinite or NaN intrinsic dimension cannot be constrained, so k() (or j() for
            // height) is used; finite ones go through constrainWidth or constrainHeight.
            val width = if (rawWidth.isInfinite() || rawWidth.isNaN()) {
                constraints.k().toFloat()
            } else {
                constraints.constrainWidth(rawWidth)
            }

            val height = if (rawHeight.isInfinite() || rawHeight.isNaN()) {
                constraints.j().toFloat()
            } else {
                constraints.constrainHeight(rawHeight)
            }

            width to height
        }

        // The target is scaled by contentScale, and each scaled dimension, converted by za.a_2.c
        // and passed with the constraints to v0.b_2.g or f, becomes the new minimum; the other
        // fields are copied unchanged.
        val scaledSize = calculateScaledSize(Y7.d_2.d(targetWidth, targetHeight))
        return constraints.copy(
            minWidth = v0.b_2.g(za.a_2.c(f_2.d(scaledSize)), constraints),
            minHeight = v0.b_2.f(za.a_2.c(f_2.b(scaledSize)), constraints),
        )
    }

    private fun calculateScaledSize(dstSize: Long): Long {
        // When f_2.e is true for the destination, 0L is returned before the painter is consulted.
        if (f_2.e(dstSize)) {
            return 0L
        }

        val srcSize = painter.intrinsicSize
        if (srcSize == UNSPECIFIED_SIZE) {
            return dstSize
        }

        // Non-finite intrinsic dimensions fall back to the destination's
        val srcWidth = f_2.d(srcSize)
        val srcHeight = f_2.b(srcSize)
        // For example, an infinite source width with height 50 and a destination of 200 by 100
        // gives a safe source size of 200 by 50.
        val safeWidth = if (srcWidth.isFinite()) srcWidth else f_2.d(dstSize)
        val safeHeight = if (srcHeight.isFinite()) srcHeight else f_2.b(dstSize)
        val srcSafeSize = Y7.d_2.d(safeWidth, safeHeight)
        val scaleFactor = contentScale.a(srcSafeSize, dstSize)
        // The scale factor packs two Float bit patterns, x high and y low, so they are unpacked
        // with Float.fromBits rather than integer conversion.
        val scaleX = Float.fromBits((scaleFactor shr 32).toInt())
        val scaleY = Float.fromBits((scaleFactor and 0xffffffffL).toInt())
        // A non-finite factor on either axis falls back to the destination size instead of being
        // applied to the safe source size.
        return if (scaleX.isFinite() && scaleY.isFinite()) {
            b_2.u(srcSafeSize, scaleFactor)
        } else {
            dstSize
        }
    }
}
