/*
 * Keeps an offset along an Orientation and adjusts it from new bounds and a pair of indices.
 * Method a stores last minus first index in b. It moves offset a only when the bounds' a or b
 * fields differ from the bounds kept in d. It then passes the offset, 0 and that count through
 * no.k_2.Q and records firstVisibleIndex in c. Field d therefore holds the last bounds that caused
 * a shift.
 */
package androidx.compose.foundation.text

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.runtime.v3_2

class z2_2(orientation: Orientation, initialOffset: Float) {
    @JvmField
    val a: androidx.compose.runtime.t1_2 = androidx.compose.runtime.t1_2(initialOffset)
    @JvmField
    val b: androidx.compose.runtime.t1_2 = androidx.compose.runtime.t1_2(0.0f)
    @JvmField
    val c: androidx.compose.runtime.u1_2 = androidx.compose.runtime.u1_2(0)
    @JvmField
    var d: y1.d_2 = y1.d_2.e
    @JvmField
    var e: Long = androidx.compose.ui.text.p0_2.b
    @JvmField
    val f = androidx.compose.runtime.MutableState(orientation, v3_2.a)

    constructor(orientation: Orientation) : this(orientation, 0.0f)

    constructor() : this(Orientation.Vertical)

    fun a(orientation: Orientation, bounds: y1.d_2, firstVisibleIndex: Int, lastVisibleIndex: Int) {
        val itemCount: Float = (lastVisibleIndex - firstVisibleIndex).toFloat()
        b.t(itemCount)
        val nextLeading: Float = bounds.a
        val nextTrailing: Float = bounds.b
        val previous: y1.d_2 = d
        val offset: androidx.compose.runtime.i3_2 = a
        // Only fields a and b of the bounds are compared, so a change in c or d alone neither
        // shifts the offset nor replaces d.
        if (nextLeading != previous.a || nextTrailing != previous.b) {
            val vertical: Boolean = orientation == Orientation.Vertical
            val next: Float = if (vertical) nextTrailing else nextLeading
            val boundTrailing: Float = if (vertical) bounds.d else bounds.c
            val currentOffset: Float = offset.g()
            // visibleSize is firstVisibleIndex itself, so with currentOffset 10 and
            // firstVisibleIndex 5, visibleEnd is 15.
            val visibleSize: Float = firstVisibleIndex.toFloat()
            val visibleEnd: Float = currentOffset + visibleSize
            // Shift the offset so that the new bounds come into the visible range.
            val distance: Float = if (boundTrailing > visibleEnd || next < currentOffset && boundTrailing - next > visibleSize) {
                // With boundTrailing 20 the distance is 5 and the offset becomes 15; with next 2
                // and boundTrailing 12 the span of 10 exceeds 5, giving 12 - 15 = -3 and an offset
                // of 7.
                boundTrailing - visibleEnd
            } else {
                // With next 8 and boundTrailing 12 the span of 4 fits, so the offset moves back by
                // 2 to 8; if neither case holds, distance is 0.
                if (next < currentOffset && boundTrailing - next <= visibleSize) next - currentOffset else 0f
            }
            offset.t(offset.g() + distance)
            d = bounds
        }
        // Runs on every call, whether or not the bounds changed.
        offset.t(no.k_2.Q(offset.g(), 0f, itemCount))
        c.h(firstVisibleIndex)
    }

    companion object {
        @JvmField
        val g = gl.c_2.t(y2_2(0), androidx.compose.animation.core.i2_2(3))
    }
}
