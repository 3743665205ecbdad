package androidx.compose.animation.core

/**
 * Bits of the last argument replace earlier arguments with defaults. In d, bit 1 gives 300, bit 2
 * gives 0 and bit 4 gives c0_2.a, so d(90, 0, null, 6) yields (90, 0, c0_2.a).
 */
object i_2 {
    @JvmStatic
    fun <T> a(x_: x_2<T>, mode: RepeatMode?, l: Long, i: Int): k0_2<T> {
        val mode1 = if ((i and 2) != 0) RepeatMode.Restart else mode
        val l1 = if ((i and 4) != 0) 0L else l
        return k0_2(x_, mode1, l1)
    }

    @JvmStatic
    fun <T> b(): a1_2<T> {
        return a1_2(0)
    }

    @JvmStatic
    fun <T> c(f: Float, f1: Float, o: T?, i: Int): c1_2<T> {
        val f2 = if ((i and 1) != 0) 1.0f else f
        val f3 = if ((i and 2) != 0) 1500.0f else f1
        val o1 = if ((i and 4) != 0) null else o
        return c1_2(f2, f3, o1)
    }

    @JvmStatic
    fun <T> d(i: Int, i1: Int, y_: y_2?, i2: Int): d2_2<T> {
        val i3 = if ((i2 and 1) != 0) 300 else i
        val i4 = if ((i2 and 2) != 0) 0 else i1
        val y_1 = if ((i2 and 4) != 0) c0_2.a else y_
        return d2_2(i3, i4, y_1)
    }
}
