/*
 * Measures the children in two groups. Children whose f() is not p3_2 are measured to exact
 * rectangle sizes from rectsProvider and placed at each rectangle's top-left corner. Children
 * whose f() is p3_2 go to b0_2.d along with enabledProvider. The layout takes the width and height
 * from the incoming constraints, and d0_2 gets the placements and the measured rest.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.lazy.grid.d0_2
import androidx.compose.ui.layout.l0_2
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.n0_2
import androidx.compose.ui.layout.n1_2
import androidx.compose.ui.layout.o0_2
import geometry.RectF
import units.ConstraintValues
import units.ConstraintsFactory
import units.IntPosition
import kotlin.math.floor

class m3_2(enabledProvider: () -> Boolean, rectsProvider: () -> List<RectF?>?) : MeasurePolicy {
    @JvmField val a: () -> Boolean = enabledProvider
    @JvmField val b: () -> List<RectF?>? = rectsProvider

    override fun measure_3p2s80s(measureScope: o0_2, measurables: List<l0_2>, constraints: Long): n0_2 {
        val size = measurables.size
        val rectMeasurables = ArrayList<l0_2>(size)
        val size2 = measurables.size
        for (i in 0..<size2) {
            val obj = measurables[i]
            // Order is kept, so rectangle i pairs with the i-th non-p3_2 child. There must be at
            // least as many such children as rectangles, or the index below fails.
            if (obj.f() !is p3_2) {
                rectMeasurables.add(obj)
            }
        }
        // The provider is called on each measure. A null list leaves placements null.
        val rects = b.invoke()
        val placements: ArrayList<Pair<n1_2, IntPosition>>?
        if (rects != null) {
            placements = ArrayList(rects.size)
            val size3 = rects.size
            for (i3 in 0..<size3) {
                val rectF = rects[i3]
                val entry = if (rectF != null) {
                    val top = rectF.top
                    val left = rectF.left
                    // Sizes are floored, so a left of 10.4 and a right of 50.9 give a width of 40.
                    val placeable = rectMeasurables[i3].m0(
                        ConstraintsFactory.create(floor(rectF.right - left).toInt(), floor(rectF.bottom - top).toInt(), 5)
                    )
                    val x = Math.round(left)
                    // x goes into the high 32 bits, y into the low 32 bits.
                    val packed = (Math.round(top).toLong() and 0xffffffffL) or (x.toLong() shl 32)
                    Pair(placeable, IntPosition(packed))
                } else {
                    null
                }
                // A null rectangle is skipped and its child is not measured, but later rectangles
                // still use their own index.
                if (entry != null) {
                    placements.add(entry)
                }
            }
        } else {
            placements = null
        }
        val dataMeasurables = ArrayList<l0_2>(measurables.size)
        val size4 = measurables.size
        for (i4 in 0..<size4) {
            val obj2 = measurables[i4]
            if (obj2.f() is p3_2) {
                dataMeasurables.add(obj2)
            }
        }
        val measuredRest = b0_2.d(dataMeasurables, a)
        return o0_2.n1(
            measureScope,
            ConstraintValues.width(constraints),
            ConstraintValues.height(constraints),
            d0_2(placements, 1, measuredRest)
        )
    }
}
