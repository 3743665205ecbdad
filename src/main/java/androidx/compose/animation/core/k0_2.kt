/*
 * Stores an x_2, a RepeatMode and a Long. a_7 passes the converter to a.a_7 and wraps that result,
 * with the same mode and Long, in a c3_2.
 */
package androidx.compose.animation.core

class k0_2<T>(
    @JvmField val a: x_2<T>,
    @JvmField val b: RepeatMode,
    @JvmField val c: Long
) : h_2<T> {

    override fun <V : AnimationVector> a_7(
        converter: e2_2<T, V>
    ): v2_2<V> {
        return c3_2(
            a.a_7(converter),
            b,
            c
        )
    }

    override fun equals(other: Any?): Boolean {
        return other is k0_2<*> &&
            other.a == a &&
            other.b == b &&
            other.c == c
    }

    /**
     * The hash combines all three fields, matching equals.
     */
    override fun hashCode(): Int {
        var result = a.hashCode()
        result = 31 * result + b.hashCode()
        result = 31 * result + c.hashCode()
        return result
    }
}
