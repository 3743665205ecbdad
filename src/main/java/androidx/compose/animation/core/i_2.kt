package androidx.compose.animation.core

import androidx.compose.animation.core.lowered.startOffsetOf

/**
 * Bits of the last argument replace earlier arguments with defaults. In d, bit 1 gives 300, bit 2
 * gives 0 and bit 4 gives FastOutSlowInEasing, so d(90, 0, null, 6) yields (90, 0, FastOutSlowInEasing).
 */
object i_2 {
    @JvmStatic
    fun <T> a(x_: DurationBasedAnimationSpec<T>, mode: RepeatMode?, l: Long, i: Int): InfiniteRepeatableSpec<T> {
        val mode1 = if ((i and 2) != 0) RepeatMode.Restart else mode
        val l1 = if ((i and 4) != 0) 0L else l
        return infiniteRepeatable(x_, mode1!!, startOffsetOf(l1))
    }

    @JvmStatic
    fun <T> b(): SnapSpec<T> {
        return SnapSpec(0)
    }

    @JvmStatic
    fun <T> c(f: Float, f1: Float, o: T?, i: Int): SpringSpec<T> {
        val f2 = if ((i and 1) != 0) 1.0f else f
        val f3 = if ((i and 2) != 0) 1500.0f else f1
        val o1 = if ((i and 4) != 0) null else o
        return SpringSpec(f2, f3, o1)
    }

    @JvmStatic
    fun <T> d(i: Int, i1: Int, y_: Easing?, i2: Int): TweenSpec<T> {
        val i3 = if ((i2 and 1) != 0) 300 else i
        val i4 = if ((i2 and 2) != 0) 0 else i1
        val y_1 = if ((i2 and 4) != 0) FastOutSlowInEasing else y_
        return TweenSpec(i3, i4, y_1!!)
    }
}
